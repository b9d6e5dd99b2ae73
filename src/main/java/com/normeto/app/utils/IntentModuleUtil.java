/*
 * Maps a numeric page type to the screen that opens for it. intentModuleListView starts a module's
 * list screen, and intentModuleDetailView starts the details screen for one item id. Each target
 * is started through its static invoke method, and types outside the handled cases match no case
 * in either switch and open nothing.
 */
package com.normeto.app.utils;

import com.normeto.app.activity.BusinessServicesActivity;
import com.normeto.app.activity.BusinessServicesDetailsActivity;
import com.normeto.app.activity.CarBuyDetailsActivity;
import com.normeto.app.activity.CarRentalActivity;
import com.normeto.app.activity.CarRentalDetailsActivity;
import com.normeto.app.activity.FindDetailsActivity;
import com.normeto.app.activity.HouseKeepingDetailsActivity;
import com.normeto.app.activity.HousekeepingActivity;
import com.normeto.app.activity.IdleActivity;
import com.normeto.app.activity.IdleRecommendDetailsActivity;
import com.normeto.app.activity.LandRentDetailsActivity;
import com.normeto.app.activity.LandSaleActivity;
import com.normeto.app.activity.OldCarActivity;
import com.normeto.app.activity.RecruitDetailsActivity;
import com.normeto.app.activity.RentingActivity;
import com.normeto.app.activity.RentingDetailsActivity;
import com.normeto.app.activity.ResumeDetailsActivity;
import com.normeto.app.activity.SortActivity;
import com.normeto.app.activity.SortNewsDetailsActivity;
import com.normeto.app.activity.VisaServiceActivity;
import com.normeto.app.activity.VisaServiceDetailsActivity;
import com.normeto.app.jobrecruitment.activity.JobBrecruitmentActivity;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.util.LoginInfoUtil;

/**
 * 跳转到 相应 发布列表
 */
public class IntentModuleUtil {

    /**
     * Handles types 1 to 10 and passes pageType on unchanged. Example: intentModuleListView(4)
     * starts IdleActivity with 4, while intentModuleListView(11) opens nothing.
     */
    public static void intentModuleListView(int pageType) {
        switch (pageType) {
            case 1://分类
                SortActivity.invoke(pageType);
                break;
            case 2:
                LandSaleActivity.invoke(pageType);
                break;
            case 3:
                CarRentalActivity.invoke(pageType);
                break;
            case 4:
                IdleActivity.invoke(pageType);
                break;
            case 5:
                HousekeepingActivity.invoke(pageType);
                break;
            case 6:
                RentingActivity.invoke(pageType);
                break;
            case 7:
                OldCarActivity.invoke(pageType);
                break;
            case 8:
                JobBrecruitmentActivity.invoke(pageType);
                break;
            case 9:
                VisaServiceActivity.invoke(pageType);
                break;
            case 10:
                BusinessServicesActivity.invoke(pageType);
                break;
        }
    }

    /**
     * Covers types 1 to 11. title is used only by type 1 and activity only by type 11; the other
     * cases take just the id.
     */
    public static void intentModuleDetailView(int pageType, String id, String title, BaseActivity activity) {
        switch (pageType) {
            case 1:
                //资讯详情
                SortNewsDetailsActivity.invoke(id, title);
                break;
            case 2:
                //土地出租
                LandRentDetailsActivity.invoke(id);
                break;
            case 3:
                //汽车出租
                CarRentalDetailsActivity.invoke(id);
                break;
            case 4:
                //闲置详情
                IdleRecommendDetailsActivity.invoke(id);
                break;
            case 5:
                //生活服务
                HouseKeepingDetailsActivity.invoke(id);
                break;
            case 6:
                //房屋出租
                RentingDetailsActivity.invoke(id);
                break;
            case 7:
                //二手车详情
                CarBuyDetailsActivity.invoke(id);
                break;
            case 8:
                //公司（企业认证）求人 --》 简历详情
                if(LoginInfoUtil.isRecruiting()==1){//1：企业
                    ResumeDetailsActivity.invoke(id);
                }else {
                    //个人（企业认证）职位推荐 招聘详情
                    RecruitDetailsActivity.invoke(id);

                }
                break;
            case 9:
                //签证服务
                VisaServiceDetailsActivity.invoke(id);
                break;
            case 10:
                //商务服务
                BusinessServicesDetailsActivity.invoke(id);
                break;
            case 11:
                //寻找搭班
                FindDetailsActivity.invoke(activity,id,0);
                break;
        }
    }


}
