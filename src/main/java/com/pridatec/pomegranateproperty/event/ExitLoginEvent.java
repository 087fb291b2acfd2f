package com.pridatec.pomegranateproperty.event;

/**
 * 退出登录
 */
public class ExitLoginEvent {
}
