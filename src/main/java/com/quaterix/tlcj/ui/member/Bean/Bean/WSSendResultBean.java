package com.quaterix.tlcj.ui.member.Bean.Bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One chat room message: a frame pushed on the room socket (parsed with fastjson) or a row of the
 * chat history (parsed with Gson). The chat adapters pick the row layout from getItemType().
 */
public class WSSendResultBean implements MultiItemEntity {

    private int id;
    /**
     * Kind of message: text, audio, video, image, answer or imagetext.
     */
    private String msg_type;
    private String from_client_name;
    private String nickname;
    private String avatar;
    private String time;
    private String datetime;
    private String titel;
    private String content;
    /**
     * HTML text of a history message.
     */
    private String message;
    private String url;
    private String image;
    private int hits;
    /**
     * Length of an audio message.
     */
    private long duration;
    /**
     * Asker and question that an answer replies to.
     */
    private String vs_name;
    private String problem;
    /**
     * Playback state kept by the adapters for audio rows; not sent by the server.
     */
    private boolean playStatus;
    private String startTime;
    private String endTime;

    /**
     * Row layout of the chat adapters: 0 blank, 1 text (question), 2 audio, 3 video, 4 image,
     * 5 answer, 6 image and text. A message with no or an unknown msg_type shows as blank.
     */
    @Override
    public int getItemType() {
        if (msg_type == null) {
            return 0;
        }
        switch (msg_type) {
            case "text":
                return 1;
            case "audio":
                return 2;
            case "video":
                return 3;
            case "image":
                return 4;
            case "answer":
                return 5;
            case "imagetext":
                return 6;
            default:
                return 0;
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getFrom_client_name() {
        return from_client_name;
    }

    public void setFrom_client_name(String from_client_name) {
        this.from_client_name = from_client_name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getTitel() {
        return titel;
    }

    public void setTitel(String titel) {
        this.titel = titel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getVs_name() {
        return vs_name;
    }

    public void setVs_name(String vs_name) {
        this.vs_name = vs_name;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public boolean getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(boolean playStatus) {
        this.playStatus = playStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
