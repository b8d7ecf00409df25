package com.altalix.live.bean;

/**
 * 消费记录
 */
public class ConsumeSelfBean {

}
