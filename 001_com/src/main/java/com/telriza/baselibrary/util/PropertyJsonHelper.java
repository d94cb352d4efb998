/*
 * Assembles a JSON upload body made of a properties object and an eventArray. The properties
 * describe the device, the app and the attached module, and events are appended to the array. The
 * constructor fills the properties once, so module firmware, PN and SN reflect the state at that
 * moment. addEvent can then be called any number of times before getJson serializes the whole
 * body.
 */
package com.telriza.baselibrary.util;

import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.global.Constant;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 埋点json 数据
 */
public class PropertyJsonHelper {
    private JSONObject uploadJson;
    private JSONObject propertiesJson;
    private JSONArray eventJson;

    public PropertyJsonHelper(){
        uploadJson = new JSONObject();
        propertiesJson = new JSONObject();
        eventJson = new JSONArray();

        init();
    }

    private void init(){
        try {
            // The two child objects are inserted by reference, so later writes to propertiesJson
            // and eventJson appear in getJson's output.
            uploadJson.put("properties",propertiesJson);
            uploadJson.put("eventArray",eventJson);

            //初始化properties json
            propertiesJson.put("model", Build.DEVICE);
            propertiesJson.put("manufacturer", Build.BRAND);
            propertiesJson.put("os_version", Build.VERSION.SDK_INT +"");
            propertiesJson.put("lib_version", "");
            propertiesJson.put("os", "Android");
            // Module fields are read from PublicModuleInfoUtils only while the OTG module is
            // flagged as attached; otherwise a fixed placeholder string is written.
            propertiesJson.put("firmware", BaseApplication.getInstance().isOTGAttached ? PublicModuleInfoUtils.getInstance().getFirmwareVersion() : "未插入模组");
            propertiesJson.put("pn",BaseApplication.getInstance().isOTGAttached ? PublicModuleInfoUtils.getInstance().getPnCode() : "未插入模组");
            propertiesJson.put("sn",BaseApplication.getInstance().isOTGAttached ? PublicModuleInfoUtils.getInstance().getSnCode() : "未插入模组");
            propertiesJson.put("bundle_id", "com.telriza.p2telephoto");
            propertiesJson.put("app_version", AppUtils.getAppVersionName());
            propertiesJson.put("lib", "Android");
            propertiesJson.put("model_name", Build.MODEL);
            propertiesJson.put("channel_name", Constant.channelName);
            propertiesJson.put("product_type", AppUtil.getProductType(Constant.channelName,Constant.currentLoadViewState));

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Appends one event object per call; with an odd number of arguments an empty object is still
     * appended.
     */
    public void addEvent(String... params){
        try {
            eventJson.put(createEventJSONObject(params));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private JSONObject createEventJSONObject(String... params){

        // Arguments are key, value pairs. A null array or an odd count logs an error and returns
        // an empty object, rather than dropping only the last key.
        if(params == null || params.length % 2 !=0 ){
            LogUtils.e("createEventJSONObject 参数数目不是2的整倍数");

            return new JSONObject();
        }

        JSONObject eventJSONObject = new JSONObject();
        try {
            // For example, ("page", "home", "action", "tap") gives {"page":"home","action":"tap"}.
            // A repeated key keeps its last value, because put replaces the earlier one.
            for(int i=0;i<params.length;i+=2){
                eventJSONObject.put(params[i],params[i+1]);
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.e("PropertyJsonHelper:" + e.getMessage());
        }

        return eventJSONObject;
    }

    public String getJson(){
        return uploadJson.toString();
    }


    private static PropertyJsonHelper propertyJsonHelper;


}
