/*
 * Feeds a pager one NewsFragment per MenuEntity, with the entity's name as the page title.
 */
package com.drabetro.client.ui.report.topic;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.ui.news.NewsFragment;

import java.util.List;

/**
 * A news list page per tab of a topic; each MenuEntity carries the topic id as its type.
 */
public class ReportTopicHomeAdapter extends FragmentPagerAdapter {
    private final List<MenuEntity> menus;

    public ReportTopicHomeAdapter(FragmentManager fm, List<MenuEntity> menus, String topicId) {
        // With this behaviour only the current page reaches RESUMED, and the others stay at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.menus = menus;
    }

    @Override
    public Fragment getItem(int position) {
        // Called only for positions that have no kept fragment, so changing menus after the pages
        // exist does not rebuild them.
        return NewsFragment.newInstance(menus.get(position));
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return menus.get(position).name;
    }
}
