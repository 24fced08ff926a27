/*
 * Hosts a two-page theme store, VIP themes at index 0 and free themes at index 1, under a tab
 * strip and a banner ad. initData shows a loading dialog, builds the pager on the main dispatcher
 * and then asks the view model to load themes. Each observer keeps a copy of its non-empty list
 * and posts it on EventBus under its own command for the pages to pick up. This fragment listens
 * on EventBus only between onStart and onStop: a load-failure event shows an error dialog and a
 * close event goes back.
 */
package com.draromex.sound.booster.views.fragments

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.adapter.IntroPagerAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.databinding.ThemeFragmentBaseBinding
import app.ui.ThemeStoreViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.draromex.sound.booster.base.BaseFragment
import com.draromex.sound.booster.model.EventBusModel
import com.draromex.sound.booster.model.FragmentIntroModel
import com.draromex.sound.booster.model.ThemeStoreModel
import com.draromex.soundbooster.volumeboost.R
import dialog.ErrorDialog
import dialog.LoadingDialog
import ads.AdListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import listener.ViewClickListener
import utils.NetworkUtils
import extensions.setNewSize

class FragmentTheme : BaseFragment<ThemeFragmentBaseBinding>(), ViewClickListener  {

  /**
   * Created in initData, and the observers and the failure handler dismiss it, so it must be set
   * before either runs or the lateinit access throws.
   */
  private lateinit var mLoadingDialog: LoadingDialog
  /**
   * setupPager appends two entries to this list on every call, so it has to run once per view.
   */
  private val fragmentIntros = ArrayList<FragmentIntroModel>()
  private var pagerAdapter: IntroPagerAdapter? = null
  private val viewModel by viewModels<ThemeStoreViewModel>()
  /**
   * Cleared and refilled in place, so each post for a list type carries this same list instance.
   */
  private var premiumThemes: ArrayList<ThemeStoreModel.ListTheme> = ArrayList();
  private var freeThemes: ArrayList<ThemeStoreModel.ListTheme> = ArrayList();


  override fun getLayoutId(): Int {
    return R.layout.fragment_theme
  }

  override fun setupViews() {
  }

  override fun setupListeners() {
    NetworkUtils.setTouchListener(mBinding.icBack, this)
  }

  override fun setupData() {

    mBinding.btnFree.setNewSize(452, 115);
    mBinding.btnVipMembers.setNewSize(452, 115);
  }

  override fun setupObservers() {
    super.setupObservers()

    // An empty list keeps the previous contents and posts nothing, but the loading dialog is still
    // dismissed.
    viewModel.otherThemes.observe(this) { list ->
      if (list.isNotEmpty()) {
        premiumThemes.clear()
        premiumThemes.addAll(list)
        EventBus.getDefault().post(EventBusModel("on_set_theme_premium", premiumThemes))
      }
      mLoadingDialog.dismiss()
    }

    viewModel.freeThemes.observe(this) { list ->
      if (list.isNotEmpty()) {
        freeThemes.clear()
        freeThemes.addAll(list)
        EventBus.getDefault().post(EventBusModel("on_set_theme_free", freeThemes))

      }
      mLoadingDialog.dismiss()
    }
  }

  private fun bindTab(tab: TabLayout.Tab, position: Int) {
    // The title comes from the adapter built from fragmentIntros, so index 0 reads the booster tab
    // string and index 1 the equalizer string.
    tab.text = pagerAdapter?.getPageTitle(position)
    mBinding.viewPager.setCurrentItem(tab.position, true)
  }

  private fun setupPager() = with(mBinding) {
    val fragmentVipTheme = FragmentVipTheme()
    fragmentIntros.add(
        FragmentIntroModel(
            fragmentVipTheme,
            mContext.resources.getString(R.string.txt_tab_booster)
        )
    )

    val fragmentFreeTheme = FragmentFreeTheme()
    fragmentIntros.add(
        FragmentIntroModel(
            fragmentFreeTheme,
            mContext.resources.getString(R.string.txt_tab_equalizer)
        )
    )

    pagerAdapter = IntroPagerAdapter(
        mContext as FragmentActivity,
        fragmentIntros
    )

    // A limit of 2 keeps both pages attached even while only one is visible.
    viewPager.offscreenPageLimit = 2
    viewPager.adapter = pagerAdapter
    viewPager.currentItem = 0
    // Swiping is turned off, so pages change only through the tabs or setCurrentItem.
    viewPager.isUserInputEnabled = false

    TabLayoutMediator(tabs, viewPager) { tab, position ->
      bindTab(tab, position)
    }.attach()

    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        // Only two pages exist: position 1 marks the free button as on, and position 0 marks the
        // VIP button as on.
        if (position > 0) {
          logEvent("fragment_theme_show_free", null)
          mBinding.btnVipMembers.setBackgroundResource(R.drawable.img_tab_off);
          mBinding.btnFree.setBackgroundResource(R.drawable.img_tab_on);
        } else {
          logEvent("fragment_theme_show_vip", null)
          mBinding.btnVipMembers.setBackgroundResource(R.drawable.img_tab_on);
          mBinding.btnFree.setBackgroundResource(R.drawable.img_tab_off);
        }
      }
    })
  }

  override fun initData() {
    mLoadingDialog = LoadingDialog(mContext, mContext.resources.getString(R.string.message_loading))
    mLoadingDialog.show()
    // The pager is built on the main thread; the theme lists are loaded once that is done.
    CoroutineScope(Dispatchers.Main).launch {
      setupPager()
    }.invokeOnCompletion {
      // invokeOnCompletion also runs if the launched block fails or is cancelled, so loadThemes is
      // still called. It runs once the pager has laid out its pages, so both pages are listening
      // when a cached list is posted at once.
      mBinding.viewPager.post { viewModel.loadThemes() }
    }
    // Of the ad callbacks, only revenue is acted on, and it is forwarded to trackAdRevenue.
    showBannerAd(mContext as Activity, mBinding.layoutBannerAd, object : AdListener {
      override fun onAdRevenue(adRevenue: Long, currency: String) {
        trackAdRevenue(adRevenue, currency)
      }

      override fun onAdClosed() {

      }

      override fun onAdLoaded() {

      }
    })
  }

  override fun getBannerKeys(): Array<String> {
    return arrayOf(
        "ca-app-pub-0000000000000000/0000000001", "ca-app-pub-0000000000000000/0000000002",
        "ca-app-pub-0000000000000000/0000000003",
    )
  }

  @Subscribe
  fun getEventBus(model: EventBusModel) {
    if (model.command == "on_request_theme_failed") {
      // Closing the error dialog goes back, which leaves the theme store.
      val dialogError = ErrorDialog(mContext as Activity) { (mContext as Activity).onBackPressed() }
      // With a connection the load is treated as a server problem (try again later); without one,
      // the user is told there is no internet.
      if (NetworkUtils.isNetworkAvailable(mContext)) {
        dialogError.setMessage(mContext.resources.getString(R.string.error_please_try_again_later))
      } else {
        dialogError.setMessage(mContext.resources.getString(R.string.error_no_internet_connection))
      }
      dialogError.show()
      mLoadingDialog.dismiss()
    } else if (model.command == "on_close_fragment_theme") {
      (mContext as Activity).onBackPressed()
    }
  }

  override fun onClick(v: View?, motionEvent: MotionEvent?) {
   // The base class flag decides whether clicks are taken right now; any other click is ignored.
   if(!isClickAllowed){
     return
   }
    // A null view throws here, and only the back icon has an action.
    when (v!!.id) {
      R.id.ic_back -> {
        (mContext as Activity).onBackPressed()
      }
      else -> {}
    }
  }

  override fun onStart() {
    super.onStart()
    // The guard prevents a second register, which EventBus rejects, when onStart runs again
    // without a matching onStop.
    if (!EventBus.getDefault()
            .isRegistered(this)
    )
      EventBus.getDefault()
          .register(this)
  }

  override fun onStop() {
    if (EventBus.getDefault()
            .isRegistered(this)
    )
      EventBus.getDefault()
          .unregister(this)

    super.onStop();
  }
}
