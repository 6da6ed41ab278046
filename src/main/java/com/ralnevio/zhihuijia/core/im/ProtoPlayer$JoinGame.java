/*
 * Holds a join-game protobuf message: an instruction sub-message, a 64-bit join time, a UTF-8 name
 * and a 32-bit level, each present only when its bit in bitField is set. getSerializedSize and
 * writeTo test the same bits in field order 1 to 4 and put unknown fields last, so the memoized
 * size matches the bytes written. The name is stored as a String or a ByteString and converted
 * lazily on read. A shared default instance with no bits set is built in the static block.
 */
package com.ralnevio.zhihuijia.core.im;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.Message;

import java.io.IOException;

public final class ProtoPlayer$JoinGame extends GeneratedMessage implements JoinGameOrBuilder {
	
	private static final ProtoPlayer$JoinGame defaultInstance;
	private static final long serialVersionUID = 0L;

	@Override
	public JoinGameBuilder newBuilderForType() {
		return newBuilder();
	}

	@Override
	protected Message.Builder newBuilderForType(BuilderParent parent) {
		return newBuilderWithParent(parent);
	}

	public static JoinGameBuilder newBuilder(ProtoPlayer$JoinGame prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	public final static Descriptor getDescriptor() {
		return ProtoPlayer.joinGameDescriptor;
	}

	@Override
	public JoinGameBuilder toBuilder() {
		return newBuilder(this);
	}

	public static ProtoPlayer$JoinGame getDefaultInstance() {
		return defaultInstance;
	}

	ProtoPlayer$JoinGame(JoinGameBuilder builder) {
		super(builder);
	}

	public static JoinGameBuilder newBuilder() {
		return JoinGameBuilder.create();
	}

	@Override
	public ProtoPlayer$JoinGame getDefaultInstanceForType() {
		return defaultInstance;
	}

	public boolean hasInstruction() {
		return(this.bitField&1)==1;
	}

	public ProtoBasis$Instruction getInstruction() {
		return instruction;
	}

	public boolean hasJoinTime() {
		return(this.bitField&2)==2;
	}

	public long getJoinTime() {
		return joinTime;
	}

	@Override
	public int getSerializedSize() {
		// -1 marks a size not yet computed. No method here changes a field's encoded bytes, since
		// swapping the name between String and ByteString keeps the same bytes, so the cached size
		// stays valid while the fields are not reassigned.
		int size = this.memoizedSerializedSize;
		if (size != -1)
			return size;
		size = 0;
		if ((this.bitField&1)==1)
			size += CodedOutputStream.computeMessageSize(1,this.instruction);
		if ((this.bitField&2)==2)
			size += CodedOutputStream.computeInt64Size(2,this.joinTime);
		// Example: name "hé" encodes to 3 UTF-8 bytes, so field 3 costs 1 tag byte, 1 length byte
		// and 3 data bytes, 5 in all.
		if ((this.bitField&4)==4)
			size += CodedOutputStream.computeBytesSize(3,getNameBytes());
		if ((this.bitField&8)==8)
			size += CodedOutputStream.computeInt32Size(4,this.level);
		size += getUnknownFields().getSerializedSize();
		this.memoizedSerializedSize = size;
		return size;
	}

	ProtoBasis$Instruction instruction;

	long joinTime;

	@Override
	protected FieldAccessorTable internalGetFieldAccessorTable() {
		return ProtoPlayer.joinGameFieldAccessorTable;
	}

	/**
	 * Presence bits: 1 instruction, 2 joinTime, 4 name, 8 level.
	 */
	int bitField;

	protected JoinGameBuilder newBuilderWithParent(BuilderParent parent) {
		return new JoinGameBuilder(parent);
	}

	/**
	 * Either a String or a ByteString. getNameBytes always caches the ByteString it makes, while
	 * getName caches its String only when the bytes are valid UTF-8.
	 */
	Object name;

	private byte memoizedIsInitialized = -1;
	private int memoizedSerializedSize = -1;

	private ByteString getNameBytes() {
		Object obj = name;
		if (obj instanceof String) {
			ByteString bytes = ByteString.copyFromUtf8((String) obj);
			name = bytes;
			return bytes;
		}
		return (ByteString) obj;
	}

	public boolean hasName() {
		return(this.bitField&4)==4;
	}

	public String getName() {
		Object nameObj = name;
		if (!(nameObj instanceof String)) {
			ByteString bytes = (ByteString) nameObj;
			String text = bytes.toStringUtf8();
			// Invalid bytes stay cached as the ByteString so writeTo resends them unchanged, while
			// the caller gets the decoded text with replacement characters.
			if (Internal.isValidUtf8(bytes))
				name = text;
			return text;
		}
		return (String) nameObj;
	}

	@Override
	public final boolean isInitialized() {
		byte initialized = this.memoizedIsInitialized;
		if (initialized != -1)
			return initialized==1;
		// No field is required, so the check cannot fail and 1 is cached for later calls.
		this.memoizedIsInitialized = 1;
		return true;
	}

	public boolean hasLevel() {
		return(this.bitField&8)==8;
	}

	public int getLevel() {
		return level;
	}

	int level;

	static {
		defaultInstance = new ProtoPlayer$JoinGame(true);
		defaultInstance.initFields();
	}

	@Override
	protected Object writeReplace() throws java.io.ObjectStreamException {
		return super.writeReplace();
	}

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		getSerializedSize();
		if ((this.bitField&1)==1)
			output.writeMessage(1,this.instruction);
		if ((this.bitField&2)==2)
			output.writeInt64(2,this.joinTime);
		if ((this.bitField&4)==4)
			output.writeBytes(3,getNameBytes());
		if ((this.bitField&8)==8)
			output.writeInt32(4,this.level);
		getUnknownFields().writeTo(output);
	}

	private ProtoPlayer$JoinGame(boolean noInit) {

	}

	private void initFields() {
		this.instruction = ProtoBasis$Instruction.getDefaultInstance();
		this.joinTime = 0;
		this.name = "";
		this.level = 0;
	}
}
