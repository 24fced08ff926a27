package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.draromex.sound.booster.model.FragmentIntroModel

/**
 * Serves ready-made intro fragments to a ViewPager2.
 */
class IntroPagerAdapter(fa: FragmentActivity, models: ArrayList<FragmentIntroModel>) :
    FragmentStateAdapter(fa) {
    private var fragmentModels: ArrayList<FragmentIntroModel> = models

    override fun getItemCount(): Int {
        return fragmentModels.size
    }

    override fun createFragment(position: Int): Fragment {
        // Each call gives a new instance of the stored fragment's class, as the pager expects, so a
        // page created again never re-adds an instance the pager removed.
        val stored = fragmentModels[position].fragment
        return stored.javaClass.newInstance().apply { arguments = stored.arguments }
    }

    /**
     * Gives the label for a tab at the given position, or null if the model has none.
     */
    fun getPageTitle(position: Int): String? {
        return fragmentModels[position].title
    }
}
