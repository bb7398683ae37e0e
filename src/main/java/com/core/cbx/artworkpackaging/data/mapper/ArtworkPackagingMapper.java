/*
 * Mapper interface that declares no methods, so it adds no queries itself.
 */
package com.core.cbx.artworkpackaging.data.mapper;

public interface ArtworkPackagingMapper {

}
