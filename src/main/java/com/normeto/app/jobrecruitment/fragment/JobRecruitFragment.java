/*
 * The same screen as JobBrecruitmentFragment, in talent mode. isTalent hides the zones and sends
 * search and the drawer into talent mode, and the pages and filter updates use
 * JobRecruitItemFragment.
 */
package com.normeto.app.jobrecruitment.fragment;

import androidx.fragment.app.Fragment;

import com.normeto.app.jobrecruitment.model.SearchRecruitingFilterBean;

import java.util.ArrayList;

/**
 * Talent tab of JobBrecruitmentActivity: the job home's search, filter and industry pages over
 * the resumes.
 */
public class JobRecruitFragment extends JobBrecruitmentFragment {

    public static JobRecruitFragment newInstance(int position) {
        // Goes through withPosition, so the result is typed as this class.
        return withPosition(new JobRecruitFragment(), position);
    }

    @Override
    boolean isTalent() {
        return true;
    }

    @Override
    Fragment newPage(String industryId) {
        return JobRecruitItemFragment.newInstance(true, mFilters, industryId);
    }

    /**
     * Every child fragment must be a JobRecruitItemFragment, or the cast throws.
     */
    @Override
    void reSetAttribute(Fragment page, ArrayList<SearchRecruitingFilterBean> filters) {
        ((JobRecruitItemFragment) page).reSetAttribute(filters);
    }
}
