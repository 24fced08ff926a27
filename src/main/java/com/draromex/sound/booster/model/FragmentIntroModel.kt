/*
 * Pairs an intro page fragment with its title text and holds the fragment reference directly.
 */
package com.draromex.sound.booster.model

import androidx.fragment.app.Fragment

class FragmentIntroModel(var fragment: Fragment, var title: String)
