// Stand-in for the vendor UI library's tab layout mediator: it hands on to material's
// TabLayoutMediator over the pager's ViewPager2.
package com.coui.appcompat.tablayout;

import com.coui.appcompat.viewpager.COUIViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class COUITabLayoutMediator {

    /** Sets up the tab of a page. */
    public interface TabConfigurationStrategy {
        void onConfigureTab(TabLayout.Tab tab, int position);
    }

    private final TabLayoutMediator mediator;

    public COUITabLayoutMediator(COUITabLayout tabLayout, COUIViewPager2 viewPager,
            TabConfigurationStrategy strategy) {
        mediator = new TabLayoutMediator(tabLayout, viewPager.getViewPager2(), strategy::onConfigureTab);
    }

    public void attach() {
        mediator.attach();
    }

    public void detach() {
        mediator.detach();
    }
}
