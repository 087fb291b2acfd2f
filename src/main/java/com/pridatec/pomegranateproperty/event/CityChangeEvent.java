package com.pridatec.pomegranateproperty.event;

/**
 * 切换城市，新城市已存在App里
 */
public class CityChangeEvent {
}
