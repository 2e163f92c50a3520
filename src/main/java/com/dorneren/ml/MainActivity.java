/*
 * Unity game activity that turns JSON commands from Unity into device utilities and SDK calls.
 * Unity calls the static UnityCallAndroid with a JSON string, which is dispatched on its "cmd"
 * field. Direct commands return a string at once. SDK and permission commands answer later, if at
 * all, through UnitySendMessage to GameManager.OnJavaCall. The commands reach the activity through
 * the static inst, which is set in onCreate and cleared in onDestroy, so an activity must be alive
 * before Unity sends any command that uses it.
 */
package com.dorneren.ml;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.telsalin.sdk.api.SDKPayInfo;
import com.telsalin.sdk.api.SPSDK;
import com.telsalin.sdk.event.Event;
import com.telsalin.sdk.listener.IPayListener;
import com.telsalin.sdk.listener.ISDKLoginListener;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

import util.Util;
import util.XXData;

public class MainActivity extends UnityPlayerActivity {
    public static String TAG = "XX_MainActivity_Log:";
    /**
     * Most commands dereference this, so it must be non-null when they arrive. It is null before
     * the first onCreate and after the current instance's onDestroy.
     */
    public static MainActivity inst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the latest instance so the static UnityCallAndroid can reach it; onDestroy clears
        // it again.
        inst = this;
        Log.d(TAG, "onCreate()");
    }

    /**
     * Unity调用安卓
     * */
    public static String UnityCallAndroid(String str) throws JSONException
    {
        // {"cmd":"SaveImage_HM","path":""};
        JSONObject json = new JSONObject(str);

        //直接执行的
        String result = "none";
        // getString throws JSONException when a key is missing, and that exception reaches the
        // Unity caller. The same holds for every required field read below. result stays "none"
        // for any command that does not assign it, including unknown ones.
        String Command = json.getString("cmd");
        Log.d(TAG, "UnityCallAndroid: cmd->" + Command);

        // Of the two independent if/else chains, only GetOAID, GetIMEI, Battery and isHarmonyOs
        // change result. The download, permission, image and SDK commands all return "none".
        if (Command.equals("GetOAID"))
        {
            result = XXData.OAID;
        }
        else if (Command.equals("GetIMEI"))
        {
            result = Util.GetIMEI();
        }
        else if(Command.equals("Battery"))
        {
            result = Util.GetBatteryPercentage(inst);
        }
        else if(Command.equals("UpdateApk"))
        {
            String UpdateURL = json.getString("url");
            // Needs a "url" key. The call's outcome is not returned, so Unity still receives
            // "none".
            Util.downloadAPK(inst, UpdateURL);
        }
        else if(Command.equals("isHarmonyOs"))
        {
            // The bridge returns strings only, so the boolean becomes the literal "true" or
            // "false".
            result = Util.isHarmonyOs()  ? "true" : "false";
        }
        else if (Command.equals("requestPremission"))
        {
            Log.d(TAG, "动态申请权限请求开始");
            //申请权限的
            inst.RequestPremission();
        }
        else if (Command.equals("SaveImage_HM"))
        {
            String save_path = json.getString("path");
            Util.SaveImageToPhoto(save_path, inst);
        }

        //需要SDK回调的
        if (Command.equals("SP_Login"))
        {
            //登陆.
            inst.SP_Login();
        }
        else if (Command.equals("SP_Crete_Role"))
        {
            // The match is exact and case-sensitive, so Unity must send SP_Crete_Role spelled as
            // written here. The id, level and serverCode keys are all required.
            String RoleId = json.getString("id");
            String level = json.getString("level");
            String serverCode = json.getString("serverCode");

            inst.SP_Create_Role(RoleId, level, serverCode);
        }
        else if (Command.equals("SP_Submit_Role_Info"))
        {
            String RoleId = json.getString("id");
            String level = json.getString("level");
            String serverCode = json.getString("serverCode");

            inst.SP_Submit_Role_Info(RoleId, level, serverCode);
        }
        else if (Command.equals("SP_Finish_Tutorial"))
        {
            inst.SP_Finish_Tutorial();
        }
        else if (Command.equals("SP_Role_Up_Level"))
        {
            String level = json.getString("level");
            inst.SP_Role_Up_Level(level);
        }
        else if (Command.equals("SP_Open_Customer_Service"))
        {
            String level = json.getString("vipLevel");
            inst.SP_Open_Customer_Service(level);
        }
        else if (Command.equals("SP_Recharge_Pay"))
        {
            // All six keys must be present. If one is missing, for example "param", the
            // JSONException is thrown after the earlier setters run but before SP_Recharge_Pay, so
            // no payment starts.
            SDKPayInfo payInfo = new SDKPayInfo();
            payInfo.setItemCode(json.getString("itemId"));
            payInfo.setRoleId(json.getString("roleId"));
            payInfo.setItemName(json.getString("itemName"));
            payInfo.setDes(json.getString("itemDesc"));
            payInfo.setServerCode(json.getString("serverCode"));
            payInfo.setParam(json.getString("param"));
            inst.SP_Recharge_Pay(payInfo);
        }
        else if (Command.equals("SP_Report_Event"))
        {
            inst.SP_Report_Event(json.getString("name"));
        }

        return result;
    }

    /**
     * 安卓调用Unity
     * */
    public static void AndroidCallUnity(String str) throws JSONException
    {
        // This is the same GameManager.OnJavaCall channel that the permission and login replies
        // use.
        UnityPlayer.UnitySendMessage("GameManager", "OnJavaCall",  str);
    }

    public void RequestPremission()
    {
        // The request asks for both read and write storage, while the checks below look only at
        // read.
        String[] AllPermission = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
        Log.d(TAG, "动态申请权限开始");

        // Below API 23 the permissions come with the install, so Unity is told at once.
        if (Build.VERSION.SDK_INT >= 23)
        {
            // The check and the rationale look at the storage permission that AllPermission asks for.
            if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            {
                Log.d(TAG, "权限还没有申请");
                // When a rationale should be shown, no request is made; Unity is told it is done.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE))
                {
                    Log.d(TAG, "用户已拒绝");
                    UnityPlayer.UnitySendMessage("GameManager", "OnJavaCall",  "RequestPremissionCompleted");
                }
                else
                {
                    Log.d(TAG, "申请授权");
                    // Request code 1 is the value that onRequestPermissionsResult matches. In this
                    // branch Unity is told only after the user answers.
                    ActivityCompat.requestPermissions(this, AllPermission, 1);
                }
            }
            else
            {
                Log.d(TAG, "权限已经申请");
                UnityPlayer.UnitySendMessage("GameManager", "OnJavaCall",  "RequestPremissionCompleted");
            }
        }
        else
        {
            UnityPlayer.UnitySendMessage("GameManager", "OnJavaCall",  "RequestPremissionCompleted");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Unity gets RequestPremissionCompleted whether or not anything was granted. The grant
        // results are only logged, so Unity must check the permissions itself.
        if (requestCode == 1)
        {
            Log.d(TAG, "用户同意申请返回:");
            //返回
            UnityPlayer.UnitySendMessage("GameManager", "OnJavaCall",  "RequestPremissionCompleted");

            for (int i=0;i< permissions.length;i++)
            {
                // grantResults can be shorter than permissions, for example empty when the request
                // is interrupted. The index check prevents an out-of-bounds read.
                if (i < grantResults.length)
                {
                    Log.d(TAG,  (i+1) + ":" + permissions[i] + "  result:" + grantResults[i]);
                }
                else
                {
                    Log.d(TAG,  (i+1) + ":" + permissions[i] + "  result: no");
                }
            }
        }
        else
        {
            Log.d(TAG, "未知权限申请返回:");
            for (int i=0;i< permissions.length;i++)
            {
                Log.d(TAG,  (i+1) + ":" + permissions[i]);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared only if it still points to this instance. A newer activity created
        // before an older one is destroyed therefore keeps its handle.
        if (inst == this)
        {
            inst = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 调用SDK登录，登录成功后把结果发给Unity
     */
    public void SP_Login() {
        // On success Unity receives the pipe-joined string
        // "SPLoginSuccess|userId|sessionId|nickName|extra". For example, userId "42", sessionId
        // "s", nickName "n" and extra "" give "SPLoginSuccess|42|s|n|". Failure and cancel are
        // only logged, and Unity gets no message.
        SPSDK.getInstance().login(this, new ISDKLoginListener() {
            @Override
            public void onSuccess(String userId, String sessionId, String nickName, String extra) {
                Log.d(TAG, "SP Platform Login Success!!!");
                UnityPlayer.UnitySendMessage("GameManager", "OnJavaCall",  String.format("%s|%s|%s|%s|%s", "SPLoginSuccess", userId, sessionId, nickName, extra));
            }

            @Override
            public void onFailed() {
                Log.d(TAG, "SP Platform Login Fail!!!");
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "SP Platform Login Cancel!!!");
            }
        });
    }

    /**
     * This and the following role, tutorial, level and support wrappers forward to the SDK
     * singleton with this activity as context. None of them sends anything back to Unity.
     */
    public void SP_Create_Role(String RoleId, String Level, String ServerCode){
        SPSDK.getInstance().createRole(this, RoleId, Level, ServerCode);
    }

    public void SP_Submit_Role_Info(String RoleId, String Level, String ServerCode){
        SPSDK.getInstance().submitGameRole(this, RoleId, Level,  ServerCode);
    }

    public void SP_Finish_Tutorial(){
        SPSDK.getInstance().tutorialCompletion(this);
    }

    public void SP_Role_Up_Level(String Level){
        SPSDK.getInstance().upLevel(this, Level);
    }

    public void SP_Open_Customer_Service(String Level){
        SPSDK.getInstance().opCS(this, Level);
    }

    public void SP_Recharge_Pay(SDKPayInfo payInfo){
        // Only success is handled, and only by logging, so Unity is not told the payment outcome.
        SPSDK.getInstance().pay(this, new IPayListener() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "SP Platform Recharge Pay Success!!!");
            }
        }, payInfo);
    }

    public void SP_Report_Event(String eventName){
        // Reports the named event through the Event singleton, with this activity as context and
        // no reply to Unity.
        Event.getInstance().addEvent(this, eventName);
    }
}
