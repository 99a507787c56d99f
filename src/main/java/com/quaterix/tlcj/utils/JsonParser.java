/*
 * Turns server JSON strings into beans with Gson. List parsers first pull the "rows" array out
 * with org.json, then deserialize it with a TypeToken so the generic element type survives. When
 * org.json cannot find "rows" or the JSON is malformed, they return an empty list. Parsers that
 * pass the whole string straight to Gson catch nothing, so malformed input surfaces as Gson's
 * unchecked exception.
 */
package com.quaterix.tlcj.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaterix.tlcj.getui.GetuiBean;
import com.quaterix.tlcj.ui.base.InfoBean;
import com.quaterix.tlcj.ui.comment.CommentBean;
import com.quaterix.tlcj.ui.content.ContentBean;
import com.quaterix.tlcj.ui.member.Bean.TeacherBean;
import com.quaterix.tlcj.ui.member.LoginBean;
import com.quaterix.tlcj.ui.member.SubscribeBean;
import com.quaterix.tlcj.ui.member.UserBean;
import com.quaterix.tlcj.ui.pay.bean.WXPayBean;
import com.quaterix.tlcj.ui.question.QuestionViewModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
    public static LoginBean ParserLoginInfo(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, LoginBean.class);
    }

    public static List<ContentBean> parserContentList(String json) {
        Gson gson = new Gson();
        JSONArray array = null;
        try {
            // Callers must pass a JSON object whose "rows" is an array. Any other input yields an
            // empty list.
            array = new JSONObject(json).getJSONArray("rows");
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
        // The TypeToken subclass is what lets Gson know the list holds ContentBean rather than
        // generic maps.
        return gson.fromJson(array.toString(), new TypeToken<List<ContentBean>>() {}.getType());
    }

    /**
     * Same "rows" extraction and empty-list fallback as parserContentList.
     */
    public static List<ContentBean> parserTopicContentList(String json) {
        Gson gson = new Gson();
        JSONArray array = null;
        try {
            array = new JSONObject(json).getJSONArray("rows");
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
        return gson.fromJson(array.toString(), new TypeToken<List<ContentBean>>() {}.getType());
    }

    public static List<SubscribeBean> parserSubscriberList(String json) {
        Gson gson = new Gson();
        try {
            JSONObject object = new JSONObject(json);
            // Rows are read only when "error" is "0"; another error value, a missing key or bad
            // JSON all return an empty list.
            if (object.getString("error").equals("0")) {
                return gson.fromJson(object.getJSONArray("rows").toString(), new TypeToken<List<SubscribeBean>>() {}.getType());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public static List<TeacherBean> parserTeacherRemark(String result) {
        Gson gson = new Gson();
        JSONArray array = null;
        try {
            array = new JSONObject(result).getJSONArray("rows");
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
        return gson.fromJson(array.toString(), new TypeToken<List<TeacherBean>>() {
        }.getType());
    }

    public static WXPayBean parserWxPayBean(String json) {
        Gson gson = new Gson();
        try {
            JSONObject object = new JSONObject(json);
            // The payment bean comes from the "message" object; on any failure a new default
            // WXPayBean is returned instead of null.
            if (object.getString("error").equals("0")) {
                return gson.fromJson(object.getJSONObject("message").toString(), WXPayBean.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new WXPayBean();
    }

    public static List<QuestionViewModel> parserQuestionList(String json) {
        Gson gson = new Gson();
        JSONArray array = null;
        try {
            array = new JSONObject(json).getJSONArray("rows");
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
        return gson.fromJson(array.toString(), new TypeToken<List<QuestionViewModel>>() {}.getType());
    }

    /**
     * Returns "" when the input has no "error" key or is not a JSON object.
     */
    public static String parserError(String result) {
        String error = "";
        try {
            error = new JSONObject(result).getString("error");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return error;
    }

    /**
     * Returns "" when "message" is absent or the input is not valid JSON.
     */
    public static String parserMessage(String result) {
        String message = "";
        try {
            message = new JSONObject(result).getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    public static InfoBean parserInfo(String json) {
        return new Gson().fromJson(json, InfoBean.class);
    }

    public static TeacherBean parserTeacherInfo(String json) {
        return new Gson().fromJson(json, TeacherBean.class);
    }

    public static UserBean parserUserInfo(String json) {
        Gson gson = new Gson();
        JSONObject rows = null;
        try {
            rows = new JSONObject(json).getJSONObject("rows");
        } catch (JSONException e) {
            e.printStackTrace();
            // Falling back to an empty object makes Gson return a UserBean with default field
            // values rather than null.
            rows = new JSONObject();
        }
        return gson.fromJson(rows.toString(), UserBean.class);
    }

    /**
     * Same "rows" extraction and empty-list fallback as the other list parsers.
     */
    public static List<CommentBean> parserCommentList(String json) {
        Gson gson = new Gson();
        JSONArray array = null;
        try {
            array = new JSONObject(json).getJSONArray("rows");
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
        return gson.fromJson(array.toString(), new TypeToken<List<CommentBean>>() {}.getType());
    }

    public static GetuiBean ParserGetuiList(String json) {
        return new Gson().fromJson(json, GetuiBean.class);
    }
}
