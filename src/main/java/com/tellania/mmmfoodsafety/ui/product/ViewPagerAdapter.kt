/*
 * Gives ViewPager2 one fragment page for each ProductTab constant, in enum declaration order.
 */
package com.tellania.mmmfoodsafety.ui.product

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(
    fragmentActivity) {
    override fun getItemCount(): Int = ProductTab.values().size

    /**
     * The page count is the enum size, so position always indexes within values(); each call
     * builds a new fragment.
     */
    override fun createFragment(position: Int): Fragment {
        val list = ProductTab.values()
        return list[position].makeFragment()
    }
}
