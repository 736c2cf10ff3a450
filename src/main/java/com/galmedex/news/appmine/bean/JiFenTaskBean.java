package com.galmedex.news.appmine.bean;

public class JiFenTaskBean {

    public String id;
    public String taskName;
    public String remark;
    public String icon;
    public int integral;
    public int type;
    public int taskType;// 0 按次数完成 1 无按钮 2 一次性任务（JiFenTaskAdapter 按它显示）
    public int completeFlag;
    public int completeCount;// 签到任务中为连续签到天数
    public int jumpFlag;// 跳转标识 0：无跳转 1：跳转活动列表界面（新闻tab） 2：跳转视频tab 3：跳转每日颐评 4：跳转每日一答 5：跳转专题（单独做页面，使用classId）
    /**
     * Used together with jumpFlag 5, where the topic page is opened by this id.
     */
    public String classId;
    public int taskLimit;// 签到最大额度
    public int taskValue;// 每日对应签到积分
}
