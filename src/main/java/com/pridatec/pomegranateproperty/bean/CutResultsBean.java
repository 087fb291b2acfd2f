package com.pridatec.pomegranateproperty.bean;

/**
 * 砍价结果（调用方只看code）
 */
public class CutResultsBean {

}
