/*
 * Supplies the fixed, ordered set of four intro tutorial pages, each pairing an image with a title
 * and a body text.
 */
package app.ui

import com.draromex.sound.booster.model.IntroTutorial
import com.draromex.soundbooster.volumeboost.R
import base.BaseViewModel

class IntroTutorialViewModel : BaseViewModel() {

    /**
     * Each entry takes a drawable id, a title string id and a body string id, in that order.
     */
    val tutorials = listOf(
        IntroTutorial(R.drawable.ic_tutorial_1, R.string.txt_tutorial_1, R.string.txt_body_1),
        IntroTutorial(R.drawable.ic_tutorial_2, R.string.txt_tutorial_2, R.string.txt_body_2),
        IntroTutorial(R.drawable.ic_tutorial_3, R.string.txt_tutorial_3, R.string.txt_body_3),
        IntroTutorial(R.drawable.ic_tutorial_4, R.string.txt_tutorial_4, R.string.txt_body_4)
    )
}
