package com.core.cbx.vpo.data.mapper;

/**
 * Vpo的DAO层
 */
public interface VpoMapper {
    

}
