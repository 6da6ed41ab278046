/*
 * Answers a request for a list of people with a nested instruction, a total count, a page of Actor
 * messages, the request type and a page number, and encodes them as protobuf wire data. The four
 * single fields carry presence bits in bitField. The actors list has no bit and is written once
 * per element, in list order, between fields 2 and 4. getSerializedSize and writeTo follow the
 * same order, so the cached size matches the bytes written. Instances come from
 * ActorListAnswerBuilder or from the static default instance.
 */
package com.ralnevio.zhihuijia.core.im;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class ProtoPlayer$ActorListAnswer extends GeneratedMessage
        implements ActorListAnswerOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Created before the static block runs initFields, so its fields stay null until that block
     * has run.
     */
    private static final ProtoPlayer$ActorListAnswer defaultInstance = new ProtoPlayer$ActorListAnswer(true);
    /**
     * 0x1 instruction, 0x2 total, 0x4 reqType (field 4), 0x8 page (field 5); actors take no bit.
     */
    int bitField;
    ProtoBasis$Instruction instruction;
    int total;
    /**
     * Repeated field 3, where an empty list writes nothing.
     */
    List<ProtoPlayer$Actor> actors;
    ProtoBasis$eReqType reqType;
    int page;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance.initFields();
    }

    ProtoPlayer$ActorListAnswer(ActorListAnswerBuilder builder) {
        super(builder);
    }

    private ProtoPlayer$ActorListAnswer(boolean noInit) {
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoPlayer.actorListAnswerDescriptor;
    }

    public static ActorListAnswerBuilder newBuilder() {
        return ActorListAnswerBuilder.create();
    }

    public static ActorListAnswerBuilder newBuilder(ProtoPlayer$ActorListAnswer answer) {
        return newBuilder().mergeFrom(answer);
    }

    protected ActorListAnswerBuilder createBuilder(GeneratedMessage.BuilderParent parent) {
        return new ActorListAnswerBuilder(parent);
    }

    public ProtoPlayer$ActorListAnswer getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static ProtoPlayer$ActorListAnswer getDefaultInstance() {
        return defaultInstance;
    }

    public boolean hasInstruction() {
        return ((0x1 & this.bitField) == 1);
    }

    public ProtoBasis$Instruction getInstruction() {
        return this.instruction;
    }

    public boolean hasTotal() {
        return ((0x2 & this.bitField) == 2);
    }

    public int getTotal() {
        return this.total;
    }

    public List<ProtoPlayer$Actor> getActorsList() {
        return this.actors;
    }

    public int getActorsCount() {
        return this.actors.size();
    }

    /**
     * index must be between 0 and getActorsCount()-1; otherwise List.get throws
     * IndexOutOfBoundsException, including on the empty default list.
     */
    public ProtoPlayer$Actor getActors(int index) {
        return this.actors.get(index);
    }

    /**
     * Each list element costs a tag byte, a varint length and its own size, so two actors of 10
     * bytes each add 24. The total is cached after the first call.
     */
    public int getSerializedSize() {
        int cached = this.memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        }
        int size = 0;
        if ((0x1 & this.bitField) == 1) {
            size += CodedOutputStream.computeMessageSize(1, this.instruction);
        }
        if ((0x2 & this.bitField) == 2) {
            size += CodedOutputStream.computeInt32Size(2, this.total);
        }
        for (int index = 0; index < this.actors.size(); index++) {
            size += CodedOutputStream.computeMessageSize(3, this.actors.get(index));
        }
        if ((0x4 & this.bitField) == 4) {
            size += CodedOutputStream.computeEnumSize(4, this.reqType.getNumber());
        }
        if ((0x8 & this.bitField) == 8) {
            size += CodedOutputStream.computeInt32Size(5, this.page);
        }
        int result = size + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = result;
        return result;
    }

    public boolean hasReqType() {
        return ((0x4 & this.bitField) == 4);
    }

    public ProtoBasis$eReqType getReqType() {
        return this.reqType;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoPlayer.actorListAnswerFieldAccessorTable;
    }

    /**
     * No field is required and Actor elements are not checked, so this always returns true.
     */
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public boolean hasPage() {
        return ((0x8 & this.bitField) == 8);
    }

    public int getPage() {
        return this.page;
    }

    public ActorListAnswerBuilder newBuilderForType() {
        return newBuilder();
    }

    public ActorListAnswerBuilder toBuilder() {
        return newBuilder(this);
    }

    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return createBuilder(parent);
    }

    /**
     * Hands Java serialization the superclass's replacement object instead of this object's
     * fields.
     */
    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and caches the sizes first, including each actor's, so the length written
        // before every nested message is already known.
        getSerializedSize();
        if ((0x1 & this.bitField) == 1) output.writeMessage(1, this.instruction);
        if ((0x2 & this.bitField) == 2) output.writeInt32(2, this.total);
        for (int index = 0; index < this.actors.size(); index++) {
            output.writeMessage(3, this.actors.get(index));
        }
        if ((0x4 & this.bitField) == 4) output.writeEnum(4, this.reqType.getNumber());
        if ((0x8 & this.bitField) == 8) output.writeInt32(5, this.page);
        getUnknownFields().writeTo(output);
    }

    /**
     * Defaults are the default instruction, zero total and page, an empty immutable list and the
     * IdForSearch request type.
     */
    private void initFields() {
        this.instruction = ProtoBasis$Instruction.getDefaultInstance();
        this.total = 0;
        this.actors = Collections.emptyList();
        this.reqType = ProtoBasis$eReqType.IdForSearch;
        this.page = 0;
    }
}
