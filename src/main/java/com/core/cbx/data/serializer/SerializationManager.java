/*
 * Writes a record and everything reachable from it into a byte array with Java object
 * serialization, and reads a record back from a SerializedEntity's bytes. Every value held in a
 * field must therefore be Serializable.
 */
package com.core.cbx.data.serializer;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.serializer.entity.SerializedEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.commons.lang.ArrayUtils;

/**
 * Turns a record with its child rows and references into bytes and back (Java serialization).
 */
public final class SerializationManager {

	/**
	 * Only static methods are offered, so no instance is made.
	 */
	private SerializationManager() {
	}

	public static byte[] serialize(DynamicEntity entity) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(entity);
		} catch (IOException e) {
			// A NotSerializableException is an IOException, so a field value that cannot be
			// serialized ends here.
			throw new IllegalArgumentException("Record of " + entity.getEntityName() + " cannot be serialized", e);
		}
		return bytes.toByteArray();
	}

	/**
	 * The record of the serialized content, or null when there is no content.
	 */
	public static DynamicEntity deserialize(SerializedEntity serializedEntity) throws DataException {
		// Null or empty content gives null instead of an exception.
		if (ArrayUtils.isEmpty(serializedEntity.getSerializedContent())) {
			return null;
		}
		try (ObjectInputStream in = new ObjectInputStream(
				new ByteArrayInputStream(serializedEntity.getSerializedContent()))) {
			return (DynamicEntity) in.readObject();
		} catch (IOException | ClassNotFoundException | ClassCastException e) {
			// Catching ClassCastException also turns bytes holding some other object into a
			// DataException with id SER001.
			throw new DataException("SER001", "Record " + serializedEntity.getId() + " cannot be deserialized", e);
		}
	}
}
