/*
 * Turns an advertisement's target string into navigation to a web page, to one module's detail
 * screen, or to one module's list screen. toRedirect is the only public entry. It picks the
 * destination from the form of the string and hands a numeric module type to one of two private
 * switches. Each switch case calls the static launcher of the matching activity. Type numbers
 * follow the table in the class comment, and a type with no case opens nothing.
 */
package com.normeto.app.utils;

import android.text.TextUtils;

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
import com.normeto.app.activity.RentingActivity;
import com.normeto.app.activity.RentingDetailsActivity;
import com.normeto.app.activity.SeaWaybillWebViewActivity;
import com.normeto.app.activity.SortActivity;
import com.normeto.app.activity.SortNewsDetailsActivity;
import com.normeto.app.activity.VisaServiceActivity;
import com.normeto.app.activity.VisaServiceDetailsActivity;
import com.normeto.app.activity.WebViewActivity;
import com.normeto.app.jobrecruitment.activity.JobBrecruitmentActivity;
import com.normeto.app.jobrecruitment.activity.JobResumeDetailsActivity;
import com.normeto.app.jobrecruitment.activity.PostsDetailActivity;
import com.normeto.app.purchase.activity.PurchaseActivity;
import com.normeto.app.purchase.activity.PurchaseDetailsActivity;
import com.seldenex.android.module_library.util.LoginInfoUtil;

/**
 * @Describe 类型 1:资讯列表 2:土地出租 3:车辆租赁 4:闲置转让 5:住家保姆 6:房屋租赁 7:老车老机 8:招聘求职 9:签证服务 10:商务服务 11:寻找商家 41采购
 */
public class AdIntentUtil {

    /**
     * 详情
     * <p>
     * type   类型(1:资讯  2:土地出租 3:车辆租赁 4:闲置转让 5:住家保姆 6:房屋租赁 7:老车老机 8:招聘求职 9:签证服务 10:商务服务 11:寻找商家 41:采购)
     */
    private static void intentModuleDetailView(int type, String infoId, String content) {
        // Types 1 and 41 also receive content, and when called from toRedirect, content is the
        // same string as infoId.
        switch (type) {
            //资讯
            case 1:
                SortNewsDetailsActivity.invoke(infoId, content);
                break;
            //土地出租
            case 2:
                LandRentDetailsActivity.invoke(infoId);
                break;
            //车辆租赁
            case 3:
                CarRentalDetailsActivity.invoke(infoId);
                break;
            //闲置转让
            case 4:
                IdleRecommendDetailsActivity.invoke(infoId);
                break;
            //住家保姆
            case 5:
                HouseKeepingDetailsActivity.invoke(infoId);
                break;
            //房屋租赁
            case 6:
                RentingDetailsActivity.invoke(infoId);
                break;
            //老车老机
            case 7:
                CarBuyDetailsActivity.invoke(infoId);
                break;
            //8:招聘求职
            case 8:
                // infoId must be non-null here, since startsWith is called on it. IDs starting
                // with "RIR" open the resume screen and all other IDs open the job post screen;
                // both get null as the second argument and the current login uid.
                if (infoId.startsWith("RIR")) {
                    JobResumeDetailsActivity.invoke(infoId, null, LoginInfoUtil.getUid());
                } else {
                    PostsDetailActivity.invoke(infoId, null, LoginInfoUtil.getUid());
                }
                break;
            //9:签证服务
            case 9:
                VisaServiceDetailsActivity.invoke(infoId);
                break;
            //10:商务服务
            case 10:
                BusinessServicesDetailsActivity.invoke(infoId);
                break;
            //11:寻找商家
            case 11:
                FindDetailsActivity.into(infoId);
                break;
            //41采购
            case 41:
                PurchaseDetailsActivity.invoke(infoId, content);
                break;
            // Unlisted types, such as 12, fall through with no navigation and no error.
            default:
                break;
        }
    }


    /**
     * 列表
     * <p>
     * type   类型(1:资讯  2:土地出租 3:车辆租赁 4:闲置转让 5:住家保姆 6:房屋租赁 7:老车老机 8:招聘求职 9:签证服务 10:商务服务 41:采购)
     */
    private static void intentModuleListView(int type) {
        // Each case passes the type number on to its list activity. There is no case 11, so a bare
        // "11" is ignored even though the detail switch handles 11.
        switch (type) {
            //资讯
            case 1:
                SortActivity.invoke(type);
                break;
            //土地出租
            case 2:
                LandSaleActivity.invoke(type);
                break;
            //车辆租赁
            case 3:
                CarRentalActivity.invoke(type);
                break;
            //闲置转让
            case 4:
                IdleActivity.invoke(type);
                break;
            //住家保姆
            case 5:
                HousekeepingActivity.invoke(type);
                break;
            //房屋租赁
            case 6:
                RentingActivity.invoke(type);
                break;
            //老车老机
            case 7:
                OldCarActivity.invoke(type);
                break;
            //8:招聘求职
            case 8:
                JobBrecruitmentActivity.invoke(type);
                break;
            //9:签证服务
            case 9:
                VisaServiceActivity.invoke(type);
                break;
            //10:商务服务
            case 10:
                BusinessServicesActivity.invoke(type);
                break;
            //41:采购
            case 41:
                PurchaseActivity.invoke(type);
                break;
            default:
                break;
        }
    }

    public static void toRedirect(String toUrl) {
        // Null or empty targets do nothing.
        if (TextUtils.isEmpty(toUrl)) {
            return;
        }
        // Both http and https addresses match this prefix. Among them, a URL containing
        // "/sea/order" gets the dedicated order web view, and the rest open the general web view
        // with an empty second argument.
        if (toUrl.startsWith("http")) {
            if (toUrl.contains("/sea/order")) {
                //外部网址去跳到一个下单界面
                SeaWaybillWebViewActivity.invoke(toUrl);//专用单独下单界面
            } else {
                WebViewActivity.invoke(toUrl, "");//广告跳转其他页面
            }
        } else if (toUrl.contains("|")) {
            //跳转详细界面
            String arg[] = toUrl.split("\\|");//格式  类型|ID
            // The expected form is type|ID, and because split takes a regex the pipe is escaped.
            // For "6|R100", type is 6 and arg[1] is "R100", which opens RentingDetailsActivity. A
            // non-numeric type throws NumberFormatException, and "6|" splits to one element so
            // arg[1] throws ArrayIndexOutOfBoundsException; neither is caught here.
            int type = Integer.parseInt(arg[0]);
            AdIntentUtil.intentModuleDetailView(type, arg[1], arg[1]);
        } else {
            //跳转列表界面
            int type = Integer.parseInt(toUrl);
            // A bare number such as "4" opens that module's list, while a non-numeric string with
            // no "http" prefix or "|" throws NumberFormatException.
            AdIntentUtil.intentModuleListView(type);
        }
    }

}
