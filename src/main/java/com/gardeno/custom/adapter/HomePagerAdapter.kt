/*
 * Supplies the four fixed home pages to the pager, keyed by the PAGE_ constants that HomeActivity
 * uses for tab positions. A prototype instance per page gives only the class; createFragment
 * builds a fresh fragment from it.
 */
package com.gardeno.custom.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cl.core.base.BaseFragment
import com.gardeno.custom.fragment.CarGetFragment
import com.gardeno.custom.fragment.OneClickParkingFragment
import com.gardeno.custom.fragment.ReserveParkingFragment
import com.gardeno.custom.fragment.ReserveParkingSpaceFragment

class HomePagerAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    companion object{
        const val PAGE_ONE_CLICK_PARKING = 0
        const val PAGE_RESERVE_PARKING = 1
        const val PAGE_RESERVE_PARKING_SPACE = 2
        const val PAGE_CAR_GET = 3
    }

    /**
     * One prototype per page, keyed 0 to 3 without gaps, so every position below getItemCount has
     * an entry.
     */
    private val fragments = SparseArray<BaseFragment>()


    //每个页面对应的fragment类型
    init {
        //可以在这边添加页面对应的fragment
        fragments.put(PAGE_ONE_CLICK_PARKING, OneClickParkingFragment())
        fragments.put(PAGE_RESERVE_PARKING, ReserveParkingFragment())
        fragments.put(PAGE_RESERVE_PARKING_SPACE, ReserveParkingSpaceFragment())
        fragments.put(PAGE_CAR_GET, CarGetFragment())
    }

    override fun getItemCount(): Int {
        // The page count is the number of entries, 4, so a new page needs both a new constant and
        // a put here.
        return fragments.size()
    }

    override fun createFragment(position: Int): Fragment {
        // A new fragment of the page's class each call: the pager asks again for a page it dropped.
        return fragments[position].javaClass.getDeclaredConstructor().newInstance()
    }


}
