package com.normeto.app.model;

/**
 * 寻求所有求购贴
 */
public class FindAllPostBean {
}
