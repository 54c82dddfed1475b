package com.velmero.encyclopedias.entitys;

/** A row of the YangHua table (养花). */
public class DBYangHuaEntity extends DBFlowerEntity {
}
