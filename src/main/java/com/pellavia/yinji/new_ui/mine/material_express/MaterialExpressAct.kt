/*
 * Hosts a pager of MaterialExpressFrag pages for the logistics screen, in one of two modes chosen
 * by the launch intent. The companion launchers put either a starting tab or an order number into
 * the extras. initAfterPresenter reads them after the presenter exists. With no order number it
 * builds three status pages and a tab strip; with an order number it builds one order page and
 * hides the strip. It then clamps and selects the start page. The presenter is created and kept in
 * createPresenter but not called anywhere else in this class.
 */
package com.pellavia.yinji.new_ui.mine.material_express

import com.pellavia.yinji.new_ui.FragmentListPagerAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.pellavia.yinji.R
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.new_enum.ExpressStatus
import com.pellavia.yinji.new_ui.mine.material_express.frag.MaterialExpressFrag
import com.pellavia.yinji.widget.CommonTopTabLayout
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MaterialExpressAct : Hilt_MaterialExpressAct<MaterialExpressPresenter>(), MaterialExpressView {
    companion object {

        private const val CURRENT_TAB_KEY = "currentTab"
        private const val ORDER_ID_KEY = "orderId"

        /**
         * Adds the intent flag only when it is non-null. No order number is put, so the screen
         * opens in tabbed mode at currentTab once toTabIndex has mapped it.
         */
        fun startWithFlag(context: Context, flag: Int?, currentTab: Int) {
            val intent = Intent(context, MaterialExpressAct::class.java)
            flag?.let { intent.addFlags(it) }
            val bundle = Bundle()
            bundle.putInt(CURRENT_TAB_KEY, currentTab)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Same as startWithFlag with no flag added.
         */
        fun startWithTab(context: Context, currentTab: Int) {
            val intent = Intent(context, MaterialExpressAct::class.java)
            val bundle = Bundle()
            bundle.putInt(CURRENT_TAB_KEY, currentTab)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Opens single-order mode. A null orderNo is stored as null, so the screen falls back to
         * tabbed mode on the first tab, since no tab value is given.
         */
        @JvmStatic
        fun start(baseActivity: BaseActivity, orderNo: String?){
            val intent = Intent(baseActivity, MaterialExpressAct::class.java)
            val bundle = Bundle()
            bundle.putString(ORDER_ID_KEY, orderNo)
            intent.putExtras(bundle)
            baseActivity.startActivity(intent)
        }
    }

    /**
     * Raw tab value from the extras, 0 when absent. It may be a status value rather than a page
     * index until toTabIndex converts it.
     */
    private var tab = 0
    private var orderId: String? = null

    /**
     * Holds the same instance that createPresenter returns.
     */
    private var expressPresenter: MaterialExpressPresenter? = null

    private fun getIndicatorLayout(): CommonTopTabLayout {
        return findViewById(R.id.indicatorMaterialExpress)
    }

    private fun getViewPager(): ViewPager {
        return findViewById(R.id.vpMaterialExpress)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_material_express
    }

    override fun initView() {}

    override fun createPresenter(): MaterialExpressPresenter {
        expressPresenter = MaterialExpressPresenter()
        return expressPresenter!!
    }

    override fun initAfterPresenter() {
        // Extras may be missing; then tab stays 0 and orderId stays null, which means tabbed mode.
        intent.extras?.also {
            tab = it.getInt(CURRENT_TAB_KEY, 0)
            orderId = it.getString(ORDER_ID_KEY, null)
        }
        val fragmentList = arrayListOf<Fragment>()
        // The three page statuses line up in order with the three titles from getTabTitles.
        if (orderId == null){
            getIndicatorLayout().visibility = View.VISIBLE
            fragmentList.add(MaterialExpressFrag.newInstance(ExpressStatus.ALL.value, orderId))
            fragmentList.add(MaterialExpressFrag.newInstance(ExpressStatus.NOT_FILL_IN_ADDRESS.value, orderId))
            fragmentList.add(MaterialExpressFrag.newInstance(ExpressStatus.SEND_EXPRESS.value, orderId))
        }else{
            // A single order needs no tab strip, so it is hidden and only the order-info page is
            // added.
            getIndicatorLayout().visibility = View.GONE
            fragmentList.add(MaterialExpressFrag.newInstance(ExpressStatus.HAVE_ORDER_INFO.value, orderId))
        }


        getViewPager().adapter =
            FragmentListPagerAdapter(supportFragmentManager, fragmentList)
        // Keeps every page alive: 3 pages give a limit of 2. With 1 page the limit of 0 is below
        // ViewPager's minimum, and ViewPager uses its default of 1 instead.
        getViewPager().offscreenPageLimit = fragmentList.size - 1
        // Titles are bound only in tabbed mode, the only mode where the strip is visible.
        if (fragmentList.size > 1) {
            getIndicatorLayout().setTitles(getViewPager(), getTabTitles())
        }
        // The list always holds at least one page, so the range is never empty. For example, a
        // mapped index of 2 stays 2 with three pages but becomes 0 in single-order mode.
        val adjustedTab = toTabIndex(tab).coerceIn(0, fragmentList.lastIndex)
        getViewPager().currentItem = adjustedTab
    }

    override fun initAfterBind() {
        setTitleText("物流")
    }

    private fun getTabTitles(): ArrayList<String> =
        arrayListOf("全部", "未发货", "已发货")

    /**
     * Turns a status value into a page index: NOT_FILL_IN_ADDRESS goes to page 1, and
     * FILLED_IN_ADDRESS and SEND_EXPRESS go to page 2. Any other value passes through unchanged
     * for the caller to clamp.
     */
    private fun toTabIndex(tab: Int): Int {
        return when (tab) {
            ExpressStatus.NOT_FILL_IN_ADDRESS.value -> 1
            ExpressStatus.FILLED_IN_ADDRESS.value, ExpressStatus.SEND_EXPRESS.value -> 2
            else -> tab
        }
    }
}
