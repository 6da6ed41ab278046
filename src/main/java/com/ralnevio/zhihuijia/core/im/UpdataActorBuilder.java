/*
 * Accumulates the six fields of an UpdataActor message (an Instruction, an int32 state, a nested
 * Actor message, two float coordinates and a 64-bit timestamp) and freezes them into the immutable
 * message in buildPartial. The stream parser maps each tag to one field and merges a repeated
 * occurrence of either nested message into the value already held. The typed mergeFrom overwrites
 * present scalars and merges present nested messages. bitField holds one presence bit per field in
 * declaration order, 0x01 through 0x20. Each setter, clearer and parser branch updates the bit
 * with the value, so the has-methods and the built message agree.
 */
package com.ralnevio.zhihuijia.core.im;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * UpdataActor 消息的构建器，按字段号手工解析，不经过描述符
 */
public final class UpdataActorBuilder extends GeneratedMessage.Builder<UpdataActorBuilder>
        implements UpdataActorOrBuilder {

    /**
     * One bit per field: 0x01 instruction, 0x02 state, 0x04 actor, 0x08 posX, 0x10 posY, 0x20
     * timestamp. For example, after setPosX and setTimestamp only, bitField is 0x08|0x20 = 0x28.
     */
    private int bitField;
    private ProtoBasis$Instruction instruction = ProtoBasis$Instruction.getDefaultInstance();
    private int state = 0;
    /**
     * Starts as the shared default instance; mergeActor compares against that exact instance to
     * decide between merging and replacing.
     */
    private ProtoPlayer$Actor actor = ProtoPlayer$Actor.getDefaultInstance();
    /**
     * Zero defaults for the coordinates. Setting 0F explicitly still marks the field present.
     */
    private float posX = 0F;
    private float posY = 0F;
    private long timestamp = 0L;

    private UpdataActorBuilder() {
    }

    /** 消息类 newBuilderForType(parent) 用；父构建器不需要通知，忽略 */
    UpdataActorBuilder(Object parent) {
    }

    static UpdataActorBuilder create() {
        return new UpdataActorBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoPlayer.updataActorFieldAccessorTable;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoPlayer$UpdataActor.getDescriptor();
    }

    @Override
    public ProtoPlayer$UpdataActor getDefaultInstanceForType() {
        return ProtoPlayer$UpdataActor.getDefaultInstance();
    }

    @Override
    public UpdataActorBuilder clear() {
        super.clear();
        bitField = 0;
        instruction = ProtoBasis$Instruction.getDefaultInstance();
        state = 0;
        actor = ProtoPlayer$Actor.getDefaultInstance();
        posX = 0F;
        posY = 0F;
        timestamp = 0L;
        return this;
    }

    @Override
    public UpdataActorBuilder clone() {
        // Rebuilds through buildPartial and the typed merge, so only fields with set bits, plus
        // the unknown fields, reach the clone.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ProtoPlayer$UpdataActor build() {
        ProtoPlayer$UpdataActor result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /** parseFrom 用：未初始化时抛出协议异常 */
    ProtoPlayer$UpdataActor buildParsed() throws InvalidProtocolBufferException {
        ProtoPlayer$UpdataActor result = buildPartial();
        if (!result.isInitialized()) {
            // Turns the uninitialized-message failure into the checked protocol exception expected
            // by parse callers.
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public ProtoPlayer$UpdataActor buildPartial() {
        // Nested Instruction and Actor references are handed to the message as they are, and
        // scalars are copied by value.
        ProtoPlayer$UpdataActor result = new ProtoPlayer$UpdataActor(this);
        result.instruction = instruction;
        result.state = state;
        result.actor = actor;
        result.posX = posX;
        result.posY = posY;
        result.timestamp = timestamp;
        // Presence travels with the values, so the built message reports the same has-answers as
        // this builder.
        result.bits = bitField;
        onBuilt();
        return result;
    }

    @Override
    public UpdataActorBuilder mergeFrom(Message other) {
        // Only the same message type uses the field-aware merge; any other Message goes to the
        // superclass.
        if (other instanceof ProtoPlayer$UpdataActor) {
            return mergeFrom((ProtoPlayer$UpdataActor) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /** 合并另一条消息中已设置的字段 */
    public UpdataActorBuilder mergeFrom(ProtoPlayer$UpdataActor other) {
        // The default instance has no bits set, so merging it would change nothing.
        if (other == ProtoPlayer$UpdataActor.getDefaultInstance()) {
            return this;
        }
        if (other.hasInstruction()) {
            mergeInstruction(other.getInstruction());
        }
        if (other.hasState()) {
            setState(other.getState());
        }
        if (other.hasActor()) {
            // Actor, like Instruction, is merged into any existing value, while state, positions
            // and timestamp overwrite.
            mergeActor(other.getActor());
        }
        if (other.hasPosX()) {
            setPosX(other.getPosX());
        }
        if (other.hasPosY()) {
            setPosY(other.getPosY());
        }
        if (other.hasTimestamp()) {
            setTimestamp(other.getTimestamp());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // No required fields are checked on the builder, so it always reports itself initialized.
        return true;
    }

    @Override
    public UpdataActorBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // The existing unknown fields seed the builder, so earlier ones are kept as parsing adds
        // more.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            int tag = input.readTag();
            // Tags combine the field number and wire type as (n<<3)|type: 10 and 26 are
            // length-delimited fields 1 and 3, 16 and 48 are varint fields 2 and 6, and 37 and 45
            // are fixed32 fields 4 and 5.
            switch (tag) {
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                default:
                    // Unrecognized fields go into unknownFields. A false return marks an end-group
                    // tag and stops the parse.
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        setUnknownFields(unknownFields.build());
                        onChanged();
                        return this;
                    }
                    break;
                case 10: {
                    InstructionBuilder subBuilder = ProtoBasis$Instruction.newBuilder();
                    // A repeated field 1 is merged into the instruction already read.
                    if (hasInstruction()) {
                        subBuilder.mergeFrom(getInstruction());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setInstruction(subBuilder.buildPartial());
                    break;
                }
                case 16: {
                    bitField |= 0x00000002;
                    // The bit is set directly. onChanged runs only once, when the loop exits.
                    state = input.readInt32();
                    break;
                }
                case 26: {
                    ActorBuilder subBuilder = ProtoPlayer$Actor.newBuilder();
                    // As with the instruction, a repeated field 3 merges into the actor read
                    // earlier instead of replacing it.
                    if (hasActor()) {
                        subBuilder.mergeFrom(getActor());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setActor(subBuilder.buildPartial());
                    break;
                }
                case 37: {
                    bitField |= 0x00000008;
                    // Tag 37 is (4<<3)|5, so readFloat takes exactly four bytes as an IEEE-754
                    // single.
                    posX = input.readFloat();
                    break;
                }
                case 45: {
                    bitField |= 0x00000010;
                    // Tag 45 is (5<<3)|5, the same four-byte float encoding, for field 5.
                    posY = input.readFloat();
                    break;
                }
                case 48: {
                    bitField |= 0x00000020;
                    // Tag 48 is (6<<3)|0, a varint read as a signed 64-bit value.
                    timestamp = input.readInt64();
                    break;
                }
            }
        }
    }

    public boolean hasInstruction() {
        return (bitField & 0x00000001) == 0x00000001;
    }

    public ProtoBasis$Instruction getInstruction() {
        return instruction;
    }

    public UpdataActorBuilder setInstruction(ProtoBasis$Instruction value) {
        // Null is refused before the bit changes, so the builder stays consistent on failure.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000001;
        instruction = value;
        onChanged();
        return this;
    }

    public UpdataActorBuilder setInstruction(InstructionBuilder builderForValue) {
        // Calls build() on the argument, so that builder's initialization check runs first.
        return setInstruction(builderForValue.build());
    }

    public UpdataActorBuilder mergeInstruction(ProtoBasis$Instruction value) {
        // Merging is done only into a present, non-default instruction; otherwise the argument
        // replaces it.
        if (hasInstruction() && instruction != ProtoBasis$Instruction.getDefaultInstance()) {
            instruction = ProtoBasis$Instruction.newBuilder().mergeFrom(instruction).mergeFrom(value).buildPartial();
        } else {
            instruction = value;
        }
        bitField |= 0x00000001;
        onChanged();
        return this;
    }

    public UpdataActorBuilder clearInstruction() {
        bitField &= ~0x00000001;
        instruction = ProtoBasis$Instruction.getDefaultInstance();
        onChanged();
        return this;
    }

    public boolean hasState() {
        return (bitField & 0x00000002) == 0x00000002;
    }

    public int getState() {
        return state;
    }

    public UpdataActorBuilder setState(int value) {
        bitField |= 0x00000002;
        state = value;
        onChanged();
        return this;
    }

    public UpdataActorBuilder clearState() {
        bitField &= ~0x00000002;
        state = 0;
        onChanged();
        return this;
    }

    public boolean hasActor() {
        return (bitField & 0x00000004) == 0x00000004;
    }

    public ProtoPlayer$Actor getActor() {
        return actor;
    }

    public UpdataActorBuilder setActor(ProtoPlayer$Actor value) {
        // Same null guard as setInstruction: no bit is set unless a non-null Actor is stored.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000004;
        actor = value;
        onChanged();
        return this;
    }

    public UpdataActorBuilder setActor(ActorBuilder builderForValue) {
        // The Actor builder is finished with build(), so its initialization check applies before
        // storing.
        return setActor(builderForValue.build());
    }

    public UpdataActorBuilder mergeActor(ProtoPlayer$Actor value) {
        // The field-by-field merge runs only when an actor is present and is not the default
        // instance; otherwise the argument is taken as is.
        if (hasActor() && actor != ProtoPlayer$Actor.getDefaultInstance()) {
            actor = ProtoPlayer$Actor.newBuilder().mergeFrom(actor).mergeFrom(value).buildPartial();
        } else {
            actor = value;
        }
        bitField |= 0x00000004;
        onChanged();
        return this;
    }

    public UpdataActorBuilder clearActor() {
        // Clearing restores the default instance, which mergeActor then treats as nothing to merge
        // into.
        bitField &= ~0x00000004;
        actor = ProtoPlayer$Actor.getDefaultInstance();
        onChanged();
        return this;
    }

    public boolean hasPosX() {
        return (bitField & 0x00000008) == 0x00000008;
    }

    public float getPosX() {
        return posX;
    }

    public UpdataActorBuilder setPosX(float value) {
        // The bit is set even for 0F or NaN, so presence never depends on the coordinate's value.
        bitField |= 0x00000008;
        posX = value;
        onChanged();
        return this;
    }

    public UpdataActorBuilder clearPosX() {
        // Resets posX to 0F and clears bit 0x08, so hasPosX() becomes false.
        bitField &= ~0x00000008;
        posX = 0F;
        onChanged();
        return this;
    }

    public boolean hasPosY() {
        return (bitField & 0x00000010) == 0x00000010;
    }

    public float getPosY() {
        return posY;
    }

    public UpdataActorBuilder setPosY(float value) {
        bitField |= 0x00000010;
        posY = value;
        onChanged();
        return this;
    }

    public UpdataActorBuilder clearPosY() {
        bitField &= ~0x00000010;
        posY = 0F;
        onChanged();
        return this;
    }

    public boolean hasTimestamp() {
        return (bitField & 0x00000020) == 0x00000020;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public UpdataActorBuilder setTimestamp(long value) {
        // Any long, including 0 or a negative value, marks the timestamp present.
        bitField |= 0x00000020;
        timestamp = value;
        onChanged();
        return this;
    }

    public UpdataActorBuilder clearTimestamp() {
        // Returns the timestamp to 0 and drops bit 0x20, so typed merges of this builder's output
        // skip it.
        bitField &= ~0x00000020;
        timestamp = 0L;
        onChanged();
        return this;
    }
}
