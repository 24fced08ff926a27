/*
 * Carries the generic type ArrayList<Int> so Gson can parse a JSON array into integers.
 */
package com.draromex.sound.booster.service

import com.google.gson.reflect.TypeToken

class IntListTypeToken : TypeToken<ArrayList<Int>>()
