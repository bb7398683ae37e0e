/*
 * Wraps one document in a Command and passes it to the CommandProducer instance to be sent. The
 * command gets a fresh UUID, the domain and login of the current authenticated user, the document
 * id as its reference, and the serialized document as its only payload.
 */
package com.core.cbx.action.util;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.command.entity.Command;
import com.core.cbx.command.producer.CommandProducer;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.common.util.UUIDGenerator;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.serializer.SerializationManager;
import com.core.cbx.security.AuthenticationUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

/**
 * Util for JMS message.
 */
public final class JmsCommandUtil {
	
    /** Logger. */
    private static final CNTLogger LOGGER = LogFactory.getLogger(JmsCommandUtil.class);
    
    /**
     * Disable constructor.
     */
    private JmsCommandUtil() {
    }
    
    /**
     * Send command with document data.
     * @param doc the document data
     * @param commandType the type of create command
     * @throws ActionException the exception definition
     */
    public static void sendCommandWithDoc(final DynamicEntity doc, final String commandType)
        throws ActionException {

		//Initialize a command
		final Command command = new Command();
		command.setId(UUIDGenerator.getUUID());
		// Domain and login come from the authenticated user of the current call, not from the
		// document.
		command.setDomainId(AuthenticationUtil.getUserCurrentDomainId());
		command.setLoginId(AuthenticationUtil.getUser().getUsername());
		command.setReference(doc.getId());
		command.setCommandType(commandType);
		final List<String> payloads = new ArrayList<String>();
		// The payload is text: the serialized bytes of the document encoded as a single Base64
		// string.
		payloads.add(Base64.encodeBase64String(SerializationManager.serialize(doc)));
		command.setPayloads(payloads);
		
		//Send command
		try {
		    CommandProducer.getInstance().send(command);
		} catch (DataException e) {
			// A send failure is rethrown with the entity name and document id in its message, and
			// the success log below is then skipped.
			throw new ActionException("000001",
			                          "Fail to send the message. the entity name = " + doc.getEntityName()
			                          + "; the document id = " + doc.getId(), e);
		}

		LOGGER.info(new StringBuilder()
			.append("Message was sent successfully! the command reference = [").append(command.getReference()).append("]; ")
			.append("the command type = [").append(commandType).append("]").toString());
    }

}
