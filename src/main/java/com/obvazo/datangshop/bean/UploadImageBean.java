package com.obvazo.datangshop.bean;

/**
 * Image upload reply (FileService.uploadImg); only named as a type, nothing reads it.
 */
public class UploadImageBean {
}
