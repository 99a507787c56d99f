/*
 * Keeps the app's account, session and display settings in one SharedPreferences file named
 * "account", plus one in-memory list that is never written to that file. Each setter opens an
 * editor, puts its keys and commits them synchronously, and each getter returns a fixed default
 * when the key is absent. Several methods share keys. For example, "userId" is written by
 * storeCookie, setLoginThreeId and setUserId, and "userIcon" by storeCookie1 and setusericon.
 * LogOut wipes the whole file, so every getter falls back to its default afterwards. Roles are
 * kept as a string and matched against the USER, TEACHER and GUEST codes.
 */
package com.quaterix.tlcj.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quaterix.tlcj.Application;
import com.quaterix.tlcj.ui.AutoXuanGu.bean.AutoEditBean;
import com.quaterix.tlcj.ui.member.LoginBean;
import com.quaterix.tlcj.ui.member.UserBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 依据配置文件进行设置和读取用户、角色等相关信息
 */
public class UserUtils {
    /**
     * Role codes tested by isUserInRole. GUEST's value 4 matches the "4" that readRole returns
     * when no role is stored.
     */
    public static final int USER = 2;
    public static final int TEACHER = 3;
    public static final int GUEST = 4;
    /**
     * Runs at class load, so Application.getInstance() must already hold the instance before any
     * UserUtils member is first used.
     */
    static WeakReference<com.quaterix.tlcj.Application> s_context = new WeakReference<com.quaterix.tlcj.Application>(com.quaterix.tlcj.Application.getInstance());
    /**
     * The reference is read once at class load and kept in a static field, so the preferences
     * below are opened from this Application object.
     */
    static Application application = s_context.get();
    /**
     * Every key below lives in this one "account" file, so LogOut clears all of them.
     */
    static SharedPreferences sharedPreferences = application.getSharedPreferences("account", Context.MODE_MULTI_PROCESS);
    /**
     * Lives only in memory, so it is lost when the process ends and is not touched by LogOut.
     */
    static List<AutoEditBean> list = new ArrayList<>();

    /**
     * 设置网络类型
     * @param pos
     */
    public static void setNettype(int pos) {
        // commit() writes to disk before it returns. Its boolean success result is ignored here
        // and in every other setter.
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("Nettype", pos);
        edit.commit();
    }

    /**
     * 获取网络类型
     * @return
     */
    public static int getNettype() {
        // Returns 0 when no network type was ever stored or after LogOut.
        return sharedPreferences.getInt("Nettype", 0);
    }

    /**
     * 设置自定义社区list
     * @param list
     */
    public void setList(List<AutoEditBean> list) {
        // This is an instance method, but it replaces the static field with the caller's own list
        // object without copying it, so every caller of getList sees that same list.
        UserUtils.list = list;
    }

    /**
     * 获取自定义社区list
     * @return
     */
    public static List<AutoEditBean> getList() {
        // Returns the live shared list, so changes made by the caller show up for all other
        // readers.
        return list;
    }

    /**
     * 设置自定义社区总数
     * @param pos
     */
    public static void setcomNum(int pos) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("comNum", pos);
        edit.commit();
    }

    /**
     * 获取自定义社区总数
     * @return
     */
    public static int getcomNum() {
        return sharedPreferences.getInt("comNum", 0);
    }

    /**
     * 设置自定义会员总数
     * @param pos
     */
    public static void setmemNum(int pos) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("memNum", pos);
        edit.commit();
    }

    /**
     * 获取自定义会员总数
     * @return
     */
    public static int getmemNum() {
        return sharedPreferences.getInt("memNum", 0);
    }

    /**
     * 设置自定义会籍总数
     * @param pos
     */
    public static void setnotNum(int pos) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("notNum", pos);
        edit.commit();
    }

    /**
     * 获取自定义会籍总数
     * @return
     */
    public static int getnotNum() {
        return sharedPreferences.getInt("notNum", 0);
    }

    /**
     * 设置虚拟货币余额
     * @param balance
     */
    public static void setVirtualbalancenumber(String balance) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("virtual", balance);
        edit.commit();
    }

    /**
     *获取虚拟货币余额
     * @return
     */
    public static String getvirtualbalancenumber() {
        // The balance is stored as text, and the default is the string "0", not a number.
        return sharedPreferences.getString("virtual", "0");
    }

    /**
     * 退出登录
     */
    public static void LogOut() {
        // clear() removes every key in "account", including non-session keys such as Nettype,
        // GuideSize and startSize, so their getters return 0 again.
        SharedPreferences.Editor et = sharedPreferences.edit();
        et.clear();
        et.commit();
    }

    /**
     * 存放指导页的版本号
     * @param guideSize
     */
    public static void setGuideSize(int guideSize) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("GuideSize", guideSize);
        editor.commit();
    }

    /**
     * 获取指导页的版本好
     * @return
     */
    public static int getGuideSize() {
        // Default 0 when no guide version has been saved or after LogOut.
        return sharedPreferences.getInt("GuideSize", 0);
    }

    /**
     * 存放启动页图片的版本号
     * @param startSize
     */
    public static void setStartSize(int startSize) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("startSize", startSize);
        editor.commit();
    }

    /**
     * 获取启动页图片的版本号
     * @return
     */
    public static int getStartSize() {
        return sharedPreferences.getInt("startSize", 0);
    }

    /**
     * 获取简介
     * @return
     */
    public static String getIntroduction() {
        // Reads the same "introduction" key as getintroduction. That key is written by both
        // setIntroduction and storeCookie.
        return sharedPreferences.getString("introduction", "");
    }

    /**
     * 地图信息
     * @param max
     * @param min
     */
    public static void setMapInfo(float max, float min) {
        // Both bounds go in one commit, so getMapMax and getMapMin see them updated together.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat("max", max);
        editor.putFloat("min", min);
        editor.commit();
    }

    /**
     * 存放在线客服的cookie
     * @param cookie
     */
    public static void setonlineCookie(String cookie) {
        // This cookie shares the "account" file, so LogOut also drops it.
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("onlineCookie", cookie);
        edit.commit();
    }

    /**
     * 提取在线客服的cookie
     * @return
     */
    public static String getonlineCookie() {
        return sharedPreferences.getString("onlineCookie", "");
    }

    /**
     * 设置分时糖数量
     * @param number
     */
    public static void setMinuteSugarConnt(int number) {
        // The count is stored as an int. getMinuteSugarConnt returns 0 when it is unset.
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("MinuteSugarConnt", number);
        edit.commit();
    }

    /**
     * 获取分时糖数量
     * @return
     */
    public static int getMinuteSugarConnt() {
        return sharedPreferences.getInt("MinuteSugarConnt", 0);
    }

    /**
     * 设置CheckBox是否选择
     * @param ischect
     */
    public static void setCheckboxInfo(Boolean ischect) {
        // The parameter is a boxed Boolean that putBoolean unboxes, so passing null throws
        // NullPointerException.
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("ischect", ischect);
        edit.commit();
    }

    /**
     * Returns false until setCheckboxInfo has stored a value.
     */
    public static boolean getCheckboxInfo() {
        return sharedPreferences.getBoolean("ischect", false);
    }

    /**
     * 设置登录的类型方便以后的进行判断
     * @param oldstr
     */
    public static void setOldLogintype(String oldstr) {
        // Stored under "Oldtype", which getOldLogintype reads back with "" as its default.
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("Oldtype", oldstr);
        edit.commit();
    }
    /**
     *获取登录类型方便以后的读取和判断
     * @return
     */
    public static String getOldLogintype() {
        return sharedPreferences.getString("Oldtype", "");
    }

    /**
     * Writes key "name". This is separate from the "userName" key that readUserName returns.
     */
    public static void setusername(String name) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("name", name);
        edit.commit();
    }
    /**
     *获取用户名
     * @return
     */
    public static String getusername() {
        // Returns null, not "", when no name has been set.
        return sharedPreferences.getString("name", null);
    }

    /**
     * 设置用户头像
     * @param icon
     */
    public static void setusericon(String icon) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("userIcon", icon);
        edit.commit();
    }
    /**
     *获取用户头像
     * @return
     */
    public static String readUserIcon() {
        // Reads the same "userIcon" key as getusericon. That key is set by setusericon or
        // storeCookie1.
        return sharedPreferences.getString("userIcon", null);
    }

    /**
     *设置个人介绍
     * @param introduction
     */
    public static void setIntroduction(String introduction) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("introduction", introduction);
        edit.commit();
    }

    /**
     * 获取个人介绍
     * @return
     */
    public static String getintroduction() {
        // Unlike the icon getters, this returns "" rather than null when the key is missing.
        return sharedPreferences.getString("introduction", "");
    }

    /**
     * 设置用户类型
     * @param investorType
     */
    public static void setinvestortype(int investorType) {
        // Stored under "investor". getinvestortype returns 0 when it is unset.
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("investor", investorType);
        edit.commit();
    }

    /**
     * 获取用户类型
     * @return
     */
    public static int getinvestortype() {
        return sharedPreferences.getInt("investor", 0);
    }

    /**
     * 设置三方登录
     * @param isThree
     */
    public static void setLoginThree(boolean isThree) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("isThree", isThree);
        edit.commit();
    }

    /**
     * 获取是不是三方登录
     * @return
     */
    public static boolean getIsThree() {
        // Returns false until setLoginThree(true) has been stored.
        return sharedPreferences.getBoolean("isThree", false);
    }
 /**
     * 获取用户头像url
     * @return
     */
    public static String getusericon() {
        // This reads key "userIcon", the same key used by setusericon and readUserIcon.
        return sharedPreferences.getString("userIcon", null);
    }

    /**
     * Returns 0 until setMapInfo has run.
     */
    public static float getMapMax() {
        return sharedPreferences.getFloat("max", 0);
    }

    public static float getMapMin() {
        return sharedPreferences.getFloat("min", 0);
    }

    /**
     * Overwrites only "operationId" and leaves any earlier "teacherId" in place.
     */
    public static void storeContract(String id) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("operationId", id);
        editor.commit();
    }

    /**
     * Writes both ids in one commit, so readOperationId and readTeacherId stay consistent with
     * each other.
     */
    public static void storeOldContract(String id,String teacherId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("operationId", id);
        editor.putString("teacherId", teacherId);
        editor.commit();
    }

    public static String readOperationId() {
        return sharedPreferences.getString("operationId", null);
    }

    public static String readTeacherId() {
        return sharedPreferences.getString("teacherId", null);
    }

    /**
     * Reads the nested rows object of the bean and stores its user name under "userNick", a key
     * separate from "userName".
     */
    public static void updateCookie(UserBean user) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("userNick", user.getRows().getUserName());
        editor.commit();
    }

    /**
     * Stored under "userPwd", which readPwd returns (null if absent).
     */
    public static void storePwd(String pwd) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("userPwd", pwd);
        editor.commit();
    }

    /**
     * 直接存入用户信息
     * @param info
     */
    public static void storeCookie(LoginBean info) {
        // Writes eight keys in one commit, overwriting any earlier userId, introduction,
        // phoneNumber and shareName. "userCode" receives the login ticket.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("userId", info.getLoginName());
        editor.putString("userCode", info.getTicket());
        editor.putString("userName", info.getUserName());
        editor.putString("role", info.getRoles());
        editor.putString("isVip", info.getIsVip());
        editor.putString("phoneNumber", info.getPhoneNumber());
        editor.putString("introduction",info.getIntroduction());
        editor.putString("shareName",info.getName());
        editor.commit();
    }

    /**
     * Commits, then reads the value back. Android's putString treats null as a removal, so
     * storeShareName(null) returns "".
     */
    public static String storeShareName(String name){
        sharedPreferences.edit().putString("shareName",name).commit();
        return sharedPreferences.getString("shareName","");
    }
    public static String readShareName(){

        return sharedPreferences.getString("shareName","");

    }
    /**
     * Reads the value set by storeCookie or setPhoneNumber, or "" if none was stored.
     */
    public static String readPhoneNumber() {
        return sharedPreferences.getString("phoneNumber", "");
    }

    public static void setPhoneNumber(String phoneNumber){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("phoneNumber", phoneNumber);
        editor.commit();
    }

    /**
     * Writes a subset of storeCookie's keys plus "userIcon". userId, phoneNumber, introduction and
     * shareName keep whatever values they had before.
     */
    public static void storeCookie1(LoginBean info) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("userCode", info.getTicket());
        editor.putString("userIcon", info.getUserIcon());
        editor.putString("userName", info.getUserName());
        editor.putString("role", info.getRoles());
        editor.putString("isVip", info.getIsVip());   //是否是VIP会员
        editor.commit();
    }

    /**
     * Writes the same "userId" key as setUserId and storeCookie, so whichever call runs last wins.
     */
    public static void setLoginThreeId(String userId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("userId", userId);
        editor.commit();
    }

    /**
     * 得知是不是VIP会员
     * @return
     */
    public static String getIsVip() {
        // The VIP flag is a string. The default is "0", not a boolean.
        return sharedPreferences.getString("isVip", "0");
    }

    /**
     * Stored under "LoginThree", which readThreeIcon returns (null if absent).
     */
    public static void storeLoginThreeIcon(String LoginThree) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("LoginThree", LoginThree);
        editor.commit();
    }

    public static String readThreeIcon() {
        return sharedPreferences.getString("LoginThree", null);
    }

    /**
     * Returns the "userName" value set by storeCookie or storeCookie1, or null if neither has run.
     */
    public static String readUserName() {
        return sharedPreferences.getString("userName", null);
    }

    /**
     * Writes "topmasteruserCode", which getUserCode reads. The login ticket under "userCode" is
     * read by readUserCode.
     */
    public static void storeUserCode(String topmasteruserCode) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("topmasteruserCode", topmasteruserCode);
        editor.commit();
    }

    public static void storeTopMasterName(String topmastername) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("topmastername", topmastername);
        editor.commit();
    }

    //保存顶级大咖的昵称
    public static void storeTopUserID(String topmasteruserName) {
        // Despite the ID name, the value goes under "topmasteruserName" and is returned by
        // getTopUserID.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("topmasteruserName", topmasteruserName);
        editor.commit();
    }

    public static String getTopUserID() {
        return sharedPreferences.getString("topmasteruserName", null);
    }

    /**
     * Stored under "num". setTag uses a separate "tag" key.
     */
    public static void setNumTag(int numTag) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("num", numTag);
        editor.commit();
    }

    public static int getNumTag() {
        return sharedPreferences.getInt("num", 0);
    }

    public static void setTag(int numTag) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("tag", numTag);
        editor.commit();
    }

    public static int getTag() {
        return sharedPreferences.getInt("tag", 0);
    }
//获取顶级的id
    public static String getUserCode() {
        // Reads "topmasteruserCode", not the "userCode" key that readUserCode uses.
        return sharedPreferences.getString("topmasteruserCode", null);
    }
    //获取top的
    public static String getTopMasterName() {
        return sharedPreferences.getString("topmastername", null);
    }

    /**
     * Same "userId" key as storeCookie and setLoginThreeId.
     */
    public static void setUserId(String userid) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("userId", userid);
        editor.commit();
    }

    public static String readUserId() {
        // When the preferences field is null this returns null instead of throwing. The setters
        // have no such guard.
        return sharedPreferences != null ?
                sharedPreferences.getString("userId", null) : null;
    }

    public static void setMobilePhone(boolean mobilePhone) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("mobilephone", mobilePhone);
        editor.commit();
    }

    public static boolean readMobilePhone() {
        return sharedPreferences != null ?
                sharedPreferences.getBoolean("mobilephone", false) : false;
    }

    /**
     * Despite its name this is a setter. It stores the flag under "interacttype", which
     * readinteract returns.
     */
    public static void isinteract(boolean interact) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("interacttype", interact);
        editor.commit();
    }

    public static boolean readinteract() {
        return sharedPreferences != null ?
                sharedPreferences.getBoolean("interacttype", false) : false;
    }

    /**
     * Despite its name this is a setter. It stores the int under "isteachertype", which
     * readteachertype returns with a default of 0.
     */
    public static void isTeachertype(int teacherType) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("isteachertype", teacherType);
        editor.commit();
    }

    /**
     * 读取用户类型
     * @return
     */
    public static int readteachertype() {
        return sharedPreferences != null ?
                sharedPreferences.getInt("isteachertype", 0) : 0;
    }

    /**
     * Despite its name this is a setter. It stores a string under "isInterestNumber".
     */
    public static void isInterestNumber(String interestNumber) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("isInterestNumber", interestNumber);
        editor.commit();
    }

    public static String readInterestNumber() {
        return sharedPreferences != null ?
                sharedPreferences.getString("isInterestNumber", null) : null;
    }

    public static void setPermission(boolean permission) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("Permission", permission);
        editor.commit();
    }

    /**
     * Returns false when the field is null or the key is unset.
     */
    public static boolean readPermission() {
        return sharedPreferences != null ?
                sharedPreferences.getBoolean("Permission", false) : false;
    }

    //设置第三方用户id
    public static void setThreeUserId(String userid) {
        // Kept under "threeuserId", apart from the "userId" key.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("threeuserId", userid);
        editor.commit();
    }

    public static String readThreeUserId() {
        return sharedPreferences != null ?
                sharedPreferences.getString("threeuserId", null) : null;
    }

    //获取用户code
    public static String readUserCode() {
        // Returns the login ticket written by storeCookie or storeCookie1.
        return sharedPreferences.getString("userCode", null);
    }

    public static String readRole() {
        // Defaults to "4", which equals GUEST, so before login or after LogOut isUserInRole(GUEST)
        // returns true.
        return sharedPreferences.getString("role", "4");
    }

    public static String readPwd() {
        return sharedPreferences.getString("userPwd", null);
    }

    /**
     * The match is a substring test on the stored role string. For example, roles "2,3" with role
     * 3 tests whether "2,3" contains "3", which returns true.
     */
    public static boolean isUserInRole(int role) {
        String roles = readRole();
        LogUtil.i("role", role);
        return roles.contains("" + role);
    }

    /**
     * Stored under "postselectmsg". getPostSelectMsg returns 0 when it is unset.
     */
    public static void setPostSelectMsg(int numTag) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("postselectmsg", numTag);
        editor.commit();
    }

    public static int getPostSelectMsg() {
        return sharedPreferences.getInt("postselectmsg", 0);
    }
}
