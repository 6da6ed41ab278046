/*
 * Holds a position protobuf message with float x and y and a 64-bit timestamp, carried on field
 * numbers 3, 4 and 5, each present only when its bit in bitField is set. getSerializedSize and
 * writeTo use the same bit tests and field order, adding unknown fields last, and the size is
 * memoized after its first computation. The static block builds the shared default instance with
 * all bits clear.
 */
package com.ralnevio.zhihuijia.core.im;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;

import java.io.IOException;

public final class ProtoPlayer$Position extends GeneratedMessage implements PositionOrBuilder {
	
	private static final ProtoPlayer$Position defaultInstance;
	private static final long serialVersionUID = 0L;

	@Override
	public ProtoPlayer$Position getDefaultInstanceForType() {
		return defaultInstance;
	}

	public static PositionBuilder newBuilder(ProtoPlayer$Position prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	public boolean hasTimestamp() {
		return(this.bitField&4)==4;
	}

	@Override
	public PositionBuilder newBuilderForType() {
		return newBuilder();
	}

	@Override
	protected Message.Builder newBuilderForType(BuilderParent parent) {
		return newBuilderWithParent(parent);
	}

	public static PositionBuilder newBuilder() {
		return PositionBuilder.create();
	}

	@Override
	public PositionBuilder toBuilder() {
		return newBuilder(this);
	}

	public static ProtoPlayer$Position getDefaultInstance() {
		return defaultInstance;
	}

	@Override
	public int getSerializedSize() {
		int size = this.memoizedSerializedSize;
		if (size != -1)
			return size;
		size = 0;
		if ((this.bitField&1)==1)
			size += CodedOutputStream.computeFloatSize(3,this.x);
		if ((this.bitField&2)==2)
			size += CodedOutputStream.computeFloatSize(4,this.y);
		if ((this.bitField&4)==4)
			size += CodedOutputStream.computeInt64Size(5,this.timestamp);
		size += getUnknownFields().getSerializedSize();
		this.memoizedSerializedSize = size;
		return size;
	}

	ProtoPlayer$Position(PositionBuilder builder) {
		super(builder);
	}

	public boolean hasX() {
		return(this.bitField&1)==1;
	}

	public float getX() {
		return x;
	}

	float x;

	public float getY() {
		return y;
	}

	public boolean hasY() {
		return(this.bitField&2)==2;
	}

	float y;

	public long getTimestamp() {
		return timestamp;
	}

	private byte memoizedIsInitialized = -1;
	private int memoizedSerializedSize = -1;

	long timestamp;

	private void initFields() {
		this.x = 0f;
		this.y = 0f;
		this.timestamp = 0;
	}

	static {
		// Built without field setup, then initFields sets the zero values; bitField stays 0, so
		// hasX, hasY and hasTimestamp all return false.
		defaultInstance = new ProtoPlayer$Position(true);
		defaultInstance.initFields();
	}

	@Override
	protected Object writeReplace() throws java.io.ObjectStreamException {
		return super.writeReplace();
	}

	@Override
	public final boolean isInitialized() {
		byte initialized = this.memoizedIsInitialized;
		if (initialized != -1)
			return initialized==1;
		this.memoizedIsInitialized = 1;
		return true;
	}

	protected PositionBuilder newBuilderWithParent(BuilderParent parent) {
		return new PositionBuilder(parent);
	}

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		// Memoizes the size before writing, as the other messages in this package do.
		getSerializedSize();
		if ((this.bitField&1)==1)
			output.writeFloat(3,this.x);
		if ((this.bitField&2)==2)
			output.writeFloat(4,this.y);
		if ((this.bitField&4)==4)
			output.writeInt64(5,this.timestamp);
		getUnknownFields().writeTo(output);
	}

	@Override
	protected FieldAccessorTable internalGetFieldAccessorTable() {
		return ProtoPlayer.positionFieldAccessorTable;
	}

	public final static Descriptor getDescriptor() {
		return ProtoPlayer.positionDescriptor;
	}

	/**
	 * Presence bits: 1 x, 2 y, 4 timestamp.
	 */
	int bitField;

	private ProtoPlayer$Position(boolean noInit) {

	}
}
