package com.velmero.encyclopedias.entitys;

/** A row of the BaiHua table (百花). */
public class DBBaiHuaEntity extends DBFlowerEntity {
}
