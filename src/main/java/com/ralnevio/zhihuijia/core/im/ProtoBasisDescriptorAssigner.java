/*
 * Fills ProtoBasis's static descriptor fields from the file descriptor the protobuf runtime passes
 * in. It also builds a reflective field accessor table for each of its five message types.
 */
package com.ralnevio.zhihuijia.core.im;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

 final class ProtoBasisDescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {

	 @Override
	 public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
	      ProtoBasis.fileDescriptor = root;
	      // Message types are taken by position, 0 to 4, so each index must match the declaration
	      // order in the descriptor or the wrong descriptor is bound to a class.
	      ProtoBasis.instructionDescriptor = (Descriptors.Descriptor)ProtoBasis.getDescriptor().getMessageTypes().get(0);
	      // The names are the camel-case field names in declaration order. The accessor table
	      // pairs each one with the matching get and set methods on the message and builder
	      // classes.
	      ProtoBasis.instructionFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(ProtoBasis.instructionDescriptor, new String[]{"Cmd", "Id", "IndustryId"}, ProtoBasis$Instruction.class, InstructionBuilder.class);
	      ProtoBasis.protoCityInfoDescriptor = (Descriptors.Descriptor)ProtoBasis.getDescriptor().getMessageTypes().get(1);
	      ProtoBasis.protoCityInfoFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(ProtoBasis.protoCityInfoDescriptor, new String[]{"CityId", "ParentId", "SortOrder", "CityName", "Pinyin", "ZipCode"}, ProtoBasis$ProtoCityInfo.class, ProtoCityInfoBuilder.class);
	      ProtoBasis.protoCoordinatesDescriptor = (Descriptors.Descriptor)ProtoBasis.getDescriptor().getMessageTypes().get(2);
	      ProtoBasis.protoCoordinatesFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(ProtoBasis.protoCoordinatesDescriptor, new String[]{"Latitude", "Longitude", "Timestamp"}, ProtoBasis$ProtoCoordinates.class, ProtoCoordinatesBuilder.class);
	      ProtoBasis.commonReqDescriptor = (Descriptors.Descriptor)ProtoBasis.getDescriptor().getMessageTypes().get(3);
	      ProtoBasis.commonReqFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(ProtoBasis.commonReqDescriptor, new String[]{"Cmd", "Arg1", "Id", "Page", "Type"}, ProtoBasis$CommonReq.class, CommonReqBuilder.class);
	      ProtoBasis.commonAnswerDescriptor = (Descriptors.Descriptor)ProtoBasis.getDescriptor().getMessageTypes().get(4);
	      ProtoBasis.commonAnswerFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(ProtoBasis.commonAnswerDescriptor, new String[]{"Cmd", "ErrCode", "Arg1", "Arg2", "Arg3"}, ProtoBasis$CommonAnswer.class, CommonAnswerBuilder.class);
	      // Returning null tells the runtime there are no extensions to register.
	      return null;
	   }

	   
}
