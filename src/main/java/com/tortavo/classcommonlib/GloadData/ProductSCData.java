/*
 * Turns one product JSON object into display-ready strings for a product list entry. The static
 * parse method reads the raw fields and picks an activity label by priority. It lets a group-buy
 * price override the selling price and swaps a zero price for a free label when asked. It also
 * builds the enrollment text, the date range and the class-hour suffix, and parses teachers
 * through TeacherBean.parse. Any exception inside parse is logged and turned into a null return,
 * which ProductListSCData uses to drop that entry.
 */
package com.tortavo.classcommonlib.GloadData;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.ui.date.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductSCData {
    private String id;
    private String activityName;
    private String sellingPrice;
    private String name;
    private String time;
    private String personNum;
    private String classHour;

    private List<TeacherBean> teacherBeanList;
    private String categorieName;

    /**
     * Returns null when the key is absent; otherwise the integer as text, so 12 becomes "12".
     */
    private static String getIntValue(JSONObject object,String key){
        if (object.getString(key)==null){
            return null;
        }
        return "" + object.getInteger(key);
    }
    /**
     * Keeps the long as decimal text; parse later turns it back into a long with Long.parseLong
     * for DateUtil.formatDate.
     */
    private static String getTime(JSONObject object,String Keyword){
        if (object.getString(Keyword)== null){
            return null;
        }
        return ""+object.getLong(Keyword).longValue();

    }


    public static ProductSCData parse(JSONObject productSCJsonObject) {
        try {
            String id = productSCJsonObject.getString("id");

            String sellingPrice = productSCJsonObject.getString("sellingPrice");
            String name = productSCJsonObject.getString("name");
            KLog.d("ProductSCData:"+name);
            String startTime = getTime(productSCJsonObject,"startTime");
            String expiredTime = getTime(productSCJsonObject,"expiredTime");
            getTime(productSCJsonObject,"endTime");
            String purchaseNumber = getIntValue(productSCJsonObject,"purchaseNumber");
            String classHour = productSCJsonObject.getString("classHour");
            String limitNumber = getIntValue(productSCJsonObject,"limitNumber");
            JSONArray activityStatus = productSCJsonObject.getJSONArray("activityStatuses");
            JSONArray teachers = productSCJsonObject.getJSONArray("teachers");
            JSONArray categories = productSCJsonObject.getJSONArray("categories");
            JSONObject assemble = productSCJsonObject.getJSONObject("assemble");
            Boolean displayPurchase = productSCJsonObject.getBoolean("displayPurchase");
            Boolean showFreeStyle = productSCJsonObject.getBoolean("showFreeStyle");

            // An absent flag counts as false, so no enrollment text is built.
            if (displayPurchase == null){
                displayPurchase = false;
            }

            String categoryName = null;
            // Only the first category's name is used; an empty or missing array leaves it null.
            if (categories != null && categories.size() > 0) {
                JSONObject categoryObject = categories.getJSONObject(0);
                if (categoryObject != null) {
                    categoryName = categoryObject.getString("name");
                }
            }

            String time = "";
            // Both dates give "yyyy.MM.dd-MM.dd" followed by two spaces; a start date alone gives
            // an empty string; an expiry date alone is shown by itself; no date gives an empty
            // string.
            if (startTime != null && expiredTime != null) {
                time = DateUtil.formatDate(Long.parseLong(startTime), "yyyy.MM.dd") + "-" + DateUtil.formatDate(Long.parseLong(expiredTime), "MM.dd") + "  ";
            } else if (startTime != null && expiredTime == null) {
                time = "";
            } else if (expiredTime != null) {
                time = DateUtil.formatDate(Long.parseLong(expiredTime), "yyyy.MM.dd");
            }

            // The checks run in order JOINT, ASSEMBLE, PROMOTION, so an array holding both "JOINT"
            // and "ASSEMBLE" gets the JOINT label and keeps the normal price, because isAssemble
            // stays 0.
            int isAssemble = 0;
            String activityName = null;
            if (activityStatus != null) {
                if (activityStatus.contains("JOINT")) {
                    activityName = "联报";
                } else if (activityStatus.contains("ASSEMBLE")) {
                    activityName = "拼团";
                    isAssemble = 1;
                } else if (activityStatus.contains("PROMOTION")) {
                    activityName = "促销";
                }
            }

            // The group-buy price replaces the selling price only when ASSEMBLE won the label
            // choice and the "assemble" object has a "price".
            if (isAssemble != 0 && assemble != null) {
                String assemblePrice = assemble
                        .getString("price");
                if (assemblePrice != null) {
                    sellingPrice = assemblePrice;
                }
            }

            // A non-numeric price throws NumberFormatException, so parse returns null and the
            // product is dropped.
            double iPrice;
            if (sellingPrice != null) {
                iPrice = Double.parseDouble(sellingPrice);
            } else {
                iPrice = 0;

            }
            // "0" or "0.00" both give 0, but the text is replaced only when showFreeStyle is true;
            // otherwise the original string, or null, stays.
            if (iPrice == 0) {
                if (showFreeStyle != null && showFreeStyle) {
                    sellingPrice = "免费";
                }
            }

            // With purchaseNumber 12 and limitNumber 30 this gives "已报名12人/限30". With only the
            // limit it gives "限30". When displayPurchase is false it stays "".
            String personNumInfo = "";
            if (displayPurchase) {
                if (purchaseNumber != null) {
                    personNumInfo = personNumInfo + "已报名" + purchaseNumber
                            + "人";
                }
                if (limitNumber != null) {
                    if (!personNumInfo.isEmpty()) {
                        personNumInfo = personNumInfo + "/";
                    }
                    personNumInfo = personNumInfo + "限" + limitNumber;
                }
            }


            List<TeacherBean> teacherBeans = new ArrayList<>();
            if (teachers != null) {
                // A null element makes TeacherBean.parse throw, which drops the whole product
                // through the catch below.
                for (int i = 0; i < teachers.size(); i++) {
                    TeacherBean teacherBean = TeacherBean.parse(teachers.getJSONObject(i));
                    teacherBeans.add(teacherBean);
                }

            }
            // "3" becomes "3课时"; a missing value becomes "" rather than null.
            if (classHour != null) {

                classHour = classHour + "课时";
            } else {
                classHour = "";
            }

            // The raw startTime, purchaseNumber and limitNumber are not stored; only the derived
            // strings are kept.
            ProductSCData productSCData = new ProductSCData();
            productSCData.setId(id);
            productSCData.setActivityName(activityName);
            productSCData.setClassHour(classHour);
            productSCData.setName(name);
            productSCData.setPersonNum(personNumInfo);
            productSCData.setSellingPrice(sellingPrice);
            productSCData.setTeacherBeanList(teacherBeans);
            productSCData.setTime(time);
            productSCData.setCategorieName(categoryName);
            return productSCData;

        } catch (Exception e) {
            e.printStackTrace();
            KLog.d("ProductSCData:"+e.toString());
        }
        return null;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getCategorieName() {
        return categorieName;
    }

    public String getClassHour() {
        return classHour;
    }

    public String getId() {

        return id;
    }

    public String getName() {
        return name;
    }

    public String getPersonNum() {
        return personNum;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public List<TeacherBean> getTeacherBeanList() {
        return teacherBeanList;
    }

    public String getTime() {
        return time;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setCategorieName(String categorieName) {
        this.categorieName = categorieName;
    }

    public void setClassHour(String classHour) {
        this.classHour = classHour;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPersonNum(String personNum) {
        this.personNum = personNum;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setTeacherBeanList(List<TeacherBean> teacherBeanList) {
        this.teacherBeanList = teacherBeanList;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
