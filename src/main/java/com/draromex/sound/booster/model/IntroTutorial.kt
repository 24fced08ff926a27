/*
 * Holds three Int values for one intro step: image, title and body.
 */
package com.draromex.sound.booster.model

class IntroTutorial(var image: Int, var title: Int, var txtBody: Int) {


}
