/*
 * Holds a public int code, an info string and a payload of type T.
 */
package com.pridatec.pomegranateproperty.bean;

/**
 * 基类model
 */

public class BaseModel<T> {

    public int code;
    public String info;
    public T data;

}
