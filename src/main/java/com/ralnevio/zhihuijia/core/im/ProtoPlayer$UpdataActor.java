/*
 * Carries an actor update made of six optional fields: an instruction, an integer state, an actor
 * message, an x and y position as floats, and a 64-bit timestamp. Each field has its own bit in a
 * presence mask. That mask decides both what getSerializedSize counts and what writeTo emits, so
 * the two always agree. The size is computed once and cached, and writeTo fills the cache before
 * writing fields 1 to 6 in order, followed by unknown fields. The default instance is built
 * without a builder and given zero or empty defaults in the static block.
 */
package com.ralnevio.zhihuijia.core.im;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;

import java.io.IOException;

public final class ProtoPlayer$UpdataActor extends GeneratedMessage implements UpdataActorOrBuilder
{
    
    private static final ProtoPlayer$UpdataActor defaultInstance = new ProtoPlayer$UpdataActor(true);
    /**
     * Presence bitmask: 0x1 marks instruction, 0x2 state, 0x4 actor, 0x8 posX, 0x10 posY and 0x20
     * timestamp.
     */
    int bits;
    ProtoBasis$Instruction instruction;
    /**
     * Reads as 0 until set, so check hasState before trusting it.
     */
    int state;
    ProtoPlayer$Actor actor;
    /**
     * Positions default to 0.0f. An actor really at the origin can only be told apart from an
     * unset position through hasPosX and hasPosY.
     */
    float posX;
    float posY;
    /**
     * Read as a plain int64 varint, with no unit enforced here.
     */
    long timestamp;
    private byte memoizedInitialized = -1;
    /**
     * -1 means not computed. It is never cleared, so the fields must stay fixed after the first
     * size query.
     */
    private int memoizedSize = -1;
    private static final long serialVersionUID = 0L;
    
    static
    {
        // defaultInstance already exists here because the field initializer ran first.
        defaultInstance.initFields();
    }
    
    ProtoPlayer$UpdataActor(final UpdataActorBuilder builder)
    {
        super(builder);
    }
    
    private ProtoPlayer$UpdataActor(final boolean noInit)
    {
    }
    
    public static ProtoPlayer$UpdataActor getDefaultInstance()
    {
        return ProtoPlayer$UpdataActor.defaultInstance;
    }
    
    public static UpdataActorBuilder newBuilderFrom(final ProtoPlayer$UpdataActor proto)
    {
        // Only fields that proto has set are merged into the new builder.
        return newBuilder().mergeFrom(proto);
    }
    
    public static final Descriptors.Descriptor getDescriptor()
    {
        return ProtoPlayer.updataActorDescriptor;
    }
    
    public static UpdataActorBuilder newBuilder()
    {
        return UpdataActorBuilder.create();
    }
    
    private void initFields()
    {
        // Gives every field a zero or empty default for the shared default instance.
        this.instruction = ProtoBasis$Instruction.getDefaultInstance();
        this.state = 0;
        this.actor = ProtoPlayer$Actor.getDefaultInstance();
        this.posX = 0.0f;
        this.posY = 0.0f;
        this.timestamp = 0L;
    }
    
    protected UpdataActorBuilder createBuilder(final BuilderParent parent)
    {
        return new UpdataActorBuilder(parent);
    }
    
    public ProtoPlayer$UpdataActor getDefaultInstanceForType()
    {
        return ProtoPlayer$UpdataActor.defaultInstance;
    }
    
    public boolean hasInstruction()
    {
        return (this.bits & 0x1) == 0x1;
    }
    
    public ProtoBasis$Instruction getInstruction()
    {
        return this.instruction;
    }
    
    public boolean hasState()
    {
        return (this.bits & 0x2) == 0x2;
    }
    
    public int getState()
    {
        return this.state;
    }
    
    @Override
	public int getSerializedSize()
    {
        int size = this.memoizedSize;
        if (size != -1)
        {
            return size;
        }
        // Worked example: with only posX and posY set, the total is 5 plus 5, 10 bytes, before
        // unknown fields.
        size = 0;
        if ((this.bits & 0x1) == 0x1)
        {
            size += CodedOutputStream.computeMessageSize(1, this.instruction);
        }
        if ((this.bits & 0x2) == 0x2)
        {
            // A negative state is sign-extended to a 10-byte varint, so it costs 11 bytes with the
            // tag.
            size += CodedOutputStream.computeInt32Size(2, this.state);
        }
        if ((this.bits & 0x4) == 0x4)
        {
            size += CodedOutputStream.computeMessageSize(3, this.actor);
        }
        if ((this.bits & 0x8) == 0x8)
        {
            // A float is always 4 fixed bytes plus 1 tag byte, 5 in all, whatever its value.
            size += CodedOutputStream.computeFloatSize(4, this.posX);
        }
        if ((this.bits & 0x10) == 0x10)
        {
            size += CodedOutputStream.computeFloatSize(5, this.posY);
        }
        if ((this.bits & 0x20) == 0x20)
        {
            // Varint cost grows with magnitude. Any positive timestamp below 2^42 fits in 6 value
            // bytes, so 7 bytes with the tag.
            size += CodedOutputStream.computeInt64Size(6, this.timestamp);
        }
        size += this.getUnknownFields().getSerializedSize();
        this.memoizedSize = size;
        return size;
    }
    
    public boolean hasActor()
    {
        return (this.bits & 0x4) == 0x4;
    }
    
    public ProtoPlayer$Actor getActor()
    {
        return this.actor;
    }
    
    @Override
	protected FieldAccessorTable internalGetFieldAccessorTable()
    {
        return ProtoPlayer.updataActorFieldAccessorTable;
    }

	@Override
	public final boolean isInitialized()
    {
        final byte isInitialized = this.memoizedInitialized;
        if (isInitialized != -1)
        {
            return isInitialized == 1;
        }
        // No field is required, so this always caches and returns true.
        this.memoizedInitialized = 1;
        return true;
    }
    
    public boolean hasPosX()
    {
        return (this.bits & 0x8) == 0x8;
    }
    
    public float getPosX()
    {
        return this.posX;
    }
    
    public boolean hasPosY()
    {
        return (this.bits & 0x10) == 0x10;
    }
    
    public float getPosY()
    {
        return this.posY;
    }
    
    public boolean hasTimestamp()
    {
        return (this.bits & 0x20) == 0x20;
    }

	@Override
	protected Message.Builder newBuilderForType(BuilderParent parent) {
		return this.createBuilder(parent);
	}
    
    public long getTimestamp()
    {
        return this.timestamp;
    }
    
    public UpdataActorBuilder newBuilderForType()
    {
        return newBuilder();
    }
    
    public UpdataActorBuilder toBuilder()
    {
        return newBuilderFrom(this);
    }

	@Override
	protected Object writeReplace() throws java.io.ObjectStreamException {
		return super.writeReplace();
	}
    
    @Override
	public void writeTo(final CodedOutputStream output) throws IOException
    {
        // Fills the size cache before output. Each branch repeats a bit test from
        // getSerializedSize, which keeps the written length equal to the cached one.
        this.getSerializedSize();
        if ((this.bits & 0x1) == 0x1)
        {
            output.writeMessage(1, this.instruction);
        }
        if ((this.bits & 0x2) == 0x2)
        {
            output.writeInt32(2, this.state);
        }
        if ((this.bits & 0x4) == 0x4)
        {
            output.writeMessage(3, this.actor);
        }
        if ((this.bits & 0x8) == 0x8)
        {
            output.writeFloat(4, this.posX);
        }
        if ((this.bits & 0x10) == 0x10)
        {
            output.writeFloat(5, this.posY);
        }
        if ((this.bits & 0x20) == 0x20)
        {
            output.writeInt64(6, this.timestamp);
        }
        // Unknown fields are written last, after fields 1 to 6.
        this.getUnknownFields().writeTo(output);
    }
}
