package com.velmero.encyclopedias.entitys;

/** A row of the LunTan table (护花论坛). */
public class DBLunTanEntity extends DBFlowerEntity {
}
