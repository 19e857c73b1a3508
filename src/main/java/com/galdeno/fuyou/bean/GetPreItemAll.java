package com.galdeno.fuyou.bean;

/** 保存检查结果照片的应答 */
public class GetPreItemAll extends BaseBean {
}
