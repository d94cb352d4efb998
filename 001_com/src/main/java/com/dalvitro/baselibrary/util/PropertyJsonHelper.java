/*
 * Builds one JSON payload of device properties plus a growing list of events, and returns it as
 * text. The constructor creates uploadJson and links propertiesJson and eventJson into it under
 * "properties" and "eventArray", then init fills the fixed device fields. addEvent turns key/value
 * strings into one event object, appends it, and refreshes the module-dependent fields. getJson
 * serialises the whole tree as it stands at that moment. The shared instance from getInstance
 * keeps its events across calls, and nothing here removes them.
 */
package com.dalvitro.baselibrary.util;

import android.os.Build;
import android.support.v4.media.e_2;

import com.blankj.utilcode.util.o_2;
import com.dalvitro.baselibrary.base.BaseApplication;
import com.dalvitro.baselibrary.global.LoadViewState;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能描述:
 * 构造函数建立 Json 对象 , 添加事件后可通过 getJson 获取
 */
public class PropertyJsonHelper {

    /**
     * This is the same object that sits under "properties" in uploadJson, so later puts here
     * appear in getJson output.
     */
    private JSONObject propertiesJson;
    private JSONArray eventJson;
    private JSONObject uploadJson;

    private static PropertyJsonHelper propertyJsonHelper;

    public PropertyJsonHelper() {
        uploadJson = new JSONObject();
        propertiesJson = new JSONObject();
        eventJson = new JSONArray();
        init();
    }

    //创建事件json数据
    //每一个事件 都是一个JSONObject
    private JSONObject createEventJSONObject(String... params){
        // A null array or an odd count yields an empty object, which addEvent still appends; for
        // example, three strings give {}.
        if (params == null || params.length % 2 != 0 ) {
            o_2.c("createEventJSONObject 参数数目不是2的整倍数");
            return new JSONObject();
        }
        JSONObject obj = new JSONObject();
        try {
            // Pairs are read as key then value, so ("name","click","page","home") gives
            // {"name":"click","page":"home"}; a repeated key keeps its last value.
            for (int i = 0; i < params.length; i = i + 2) {
                obj.put(params[i], params[i + 1]);
            }
        } catch (Exception e) {
            o_2.c("PropertyJsonHelper:" + e);
        }
        return obj;
    }

    //单例模式，只允许存在一个对象
    public static PropertyJsonHelper getInstance() {
        if (propertyJsonHelper == null) {
            synchronized (PropertyJsonHelper.class) {
                if (propertyJsonHelper == null) {
                    propertyJsonHelper = new PropertyJsonHelper();
                }
            }
        }
        return propertyJsonHelper;
    }

    private void init(){
        try {
            /**
             * 创建类似以下格式的json
             {
                 "properties" : {
                 "model" : "iPhone 5,2"
                 }
             }
             */
            //创建properties对象
            uploadJson.put("properties", propertiesJson);
            // The containers can be linked before they are filled because JSONObject holds them by
            // reference, so the fields put below still show up in the payload.
            uploadJson.put("eventArray", eventJson);
            //保存固定数据
            propertiesJson.put("model", Build.DEVICE);
            propertiesJson.put("manufacturer", Build.BRAND);
            // The SDK level is stored as a string; for example, 30 becomes "30".
            propertiesJson.put("os_version", Build.VERSION.SDK_INT + "");
            propertiesJson.put("lib_version", "");
            propertiesJson.put("os", "Android");
            // Module fields fall back to a fixed placeholder text while isOTGAttached is false.
            // addEvent reads them again, so each event sees the attachment state at that time.
            propertiesJson.put("firmware", BaseApplication.getInstance().isOTGAttached ? PublicModuleInfoUtils.getInstance().getFirmwareVersion() : "未插入模组");
            propertiesJson.put("pn", BaseApplication.getInstance().isOTGAttached ? PublicModuleInfoUtils.getInstance().getPnCode() : "未插入模组");
            propertiesJson.put("sn", BaseApplication.getInstance().isOTGAttached ? PublicModuleInfoUtils.getInstance().getSnCode() : "未插入模组");
            propertiesJson.put("bundle_id", "com.dalvitro.p2telephoto");
            propertiesJson.put("app_version", com.blankj.utilcode.util.e_2.a());
            propertiesJson.put("lib", "Android");
            propertiesJson.put("model_name", Build.MODEL);
            propertiesJson.put("product_type", LoadViewState.productType());

        } catch (Exception e) {
            o_2.c("PropertyJsonHelper:" + e);
        }
    }


    //创建事件json数据并添加到eventArray节点下
    public void addEvent(String... params) {
        try {
            JSONObject event = createEventJSONObject(params);
            // Events are appended in call order and never trimmed, so the array grows for the life
            // of the instance.
            eventJson.put(event);
            propertiesJson.put("firmware", BaseApplication.getInstance().isOTGAttached ? PublicModuleInfoUtils.getInstance().getFirmwareVersion() : "未插入模组");
            propertiesJson.put("pn", BaseApplication.getInstance().isOTGAttached ? PublicModuleInfoUtils.getInstance().getPnCode() : "未插入模组");
            propertiesJson.put("sn", BaseApplication.getInstance().isOTGAttached ? PublicModuleInfoUtils.getInstance().getSnCode() : "未插入模组");
            propertiesJson.put("product_type", LoadViewState.productType());
        }catch (Exception e) {
            o_2.c("PropertyJsonHelper:" + e);
        }
    }
    /**
     * Serialises the current state, including every event added so far; the helper keeps its
     * events after this call.
     */
    public String getJson(){
        return uploadJson.toString();
    }

}
