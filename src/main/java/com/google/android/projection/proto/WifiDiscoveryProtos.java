package com.google.android.projection.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class WifiDiscoveryProtos {
    private WifiDiscoveryProtos() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class WifiPingResponse extends GeneratedMessageLite<WifiPingResponse, WifiPingResponse.Builder> implements WifiPingResponseOrBuilder {
        public static final int DATA_FIELD_NUMBER = 2;
        private static final WifiPingResponse DEFAULT_INSTANCE = new WifiPingResponse();
        private static volatile Parser<WifiPingResponse> PARSER = null;
        public static final int TIMESTAMP_MS_FIELD_NUMBER = 1;
        private int bitField0_;
        private ByteString data_ = ByteString.EMPTY;
        private long timestampMs_;

        public static final class Builder extends GeneratedMessageLite.Builder<WifiPingResponse, Builder> implements WifiPingResponseOrBuilder {
            private Builder() {
                super(WifiPingResponse.DEFAULT_INSTANCE);
            }

            @Override
            public long getTimestampMs() {
                return instance.getTimestampMs();
            }

            @Override
            public boolean hasTimestampMs() {
                return instance.hasTimestampMs();
            }

            public Builder setTimestampMs(long value) {
                copyOnWrite();
                instance.setTimestampMs(value);
                return this;
            }

            public Builder clearTimestampMs() {
                copyOnWrite();
                instance.clearTimestampMs();
                return this;
            }

            @Override
            public ByteString getData() {
                return instance.getData();
            }

            @Override
            public boolean hasData() {
                return instance.hasData();
            }

            public Builder setData(ByteString value) {
                copyOnWrite();
                instance.setData(value);
                return this;
            }

            public Builder clearData() {
                copyOnWrite();
                instance.clearData();
                return this;
            }
        }

        private WifiPingResponse() {
        }

        @Override
        public boolean hasTimestampMs() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public long getTimestampMs() {
            return this.timestampMs_;
        }

        private void setTimestampMs(long value) {
            this.bitField0_ |= 1;
            this.timestampMs_ = value;
        }

        private void clearTimestampMs() {
            this.bitField0_ &= -2;
            this.timestampMs_ = 0;
        }

        @Override
        public boolean hasData() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public ByteString getData() {
            return this.data_;
        }

        private void setData(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 2;
                this.data_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearData() {
            this.bitField0_ &= -3;
            this.data_ = getDefaultInstance().getData();
        }

        public static WifiPingResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (WifiPingResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WifiPingResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiPingResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WifiPingResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (WifiPingResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WifiPingResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiPingResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WifiPingResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (WifiPingResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WifiPingResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiPingResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WifiPingResponse parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (WifiPingResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WifiPingResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiPingResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WifiPingResponse parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return (WifiPingResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static WifiPingResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiPingResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WifiPingResponse parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return (WifiPingResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WifiPingResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiPingResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(WifiPingResponse prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // dispatch on the ordinal of the requested operation
            switch (method.ordinal()) {
                case 3:
                    return new WifiPingResponse();
                case 4:
                    return new Builder();
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\0\0\u0001\u1002\0\u0002\u100a\u0001", new Object[]{"bitField0_", "timestampMs_", "data_"});
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<WifiPingResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (WifiPingResponse.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(WifiPingResponse.class, DEFAULT_INSTANCE);
        }

        public static WifiPingResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WifiPingResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface WifiPingResponseOrBuilder extends MessageLiteOrBuilder {
        ByteString getData();

        @Override
        MessageLite getDefaultInstanceForType();

        long getTimestampMs();

        boolean hasData();

        boolean hasTimestampMs();

        @Override
        boolean isInitialized();
    }

    public static final class WifiPingRequest extends GeneratedMessageLite<WifiPingRequest, WifiPingRequest.Builder> implements WifiPingRequestOrBuilder {
        public static final int DATA_FIELD_NUMBER = 2;
        private static final WifiPingRequest DEFAULT_INSTANCE = new WifiPingRequest();
        private static volatile Parser<WifiPingRequest> PARSER = null;
        public static final int TIMESTAMP_MS_FIELD_NUMBER = 1;
        private int bitField0_;
        private ByteString data_ = ByteString.EMPTY;
        private long timestampMs_;

        public static final class Builder extends GeneratedMessageLite.Builder<WifiPingRequest, Builder> implements WifiPingRequestOrBuilder {
            private Builder() {
                super(WifiPingRequest.DEFAULT_INSTANCE);
            }

            @Override
            public long getTimestampMs() {
                return instance.getTimestampMs();
            }

            @Override
            public boolean hasTimestampMs() {
                return instance.hasTimestampMs();
            }

            public Builder setTimestampMs(long value) {
                copyOnWrite();
                instance.setTimestampMs(value);
                return this;
            }

            public Builder clearTimestampMs() {
                copyOnWrite();
                instance.clearTimestampMs();
                return this;
            }

            @Override
            public ByteString getData() {
                return instance.getData();
            }

            @Override
            public boolean hasData() {
                return instance.hasData();
            }

            public Builder setData(ByteString value) {
                copyOnWrite();
                instance.setData(value);
                return this;
            }

            public Builder clearData() {
                copyOnWrite();
                instance.clearData();
                return this;
            }
        }

        private WifiPingRequest() {
        }

        @Override
        public boolean hasTimestampMs() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public long getTimestampMs() {
            return this.timestampMs_;
        }

        private void setTimestampMs(long value) {
            this.bitField0_ |= 1;
            this.timestampMs_ = value;
        }

        private void clearTimestampMs() {
            this.bitField0_ &= -2;
            this.timestampMs_ = 0;
        }

        @Override
        public boolean hasData() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public ByteString getData() {
            return this.data_;
        }

        private void setData(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 2;
                this.data_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearData() {
            this.bitField0_ &= -3;
            this.data_ = getDefaultInstance().getData();
        }

        public static WifiPingRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (WifiPingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WifiPingRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiPingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WifiPingRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (WifiPingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WifiPingRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiPingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WifiPingRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (WifiPingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WifiPingRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiPingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WifiPingRequest parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (WifiPingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WifiPingRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiPingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WifiPingRequest parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return (WifiPingRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static WifiPingRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiPingRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WifiPingRequest parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return (WifiPingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WifiPingRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiPingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(WifiPingRequest prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // dispatch on the ordinal of the requested operation
            switch (method.ordinal()) {
                case 3:
                    return new WifiPingRequest();
                case 4:
                    return new Builder();
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\0\0\u0001\u1002\0\u0002\u100a\u0001", new Object[]{"bitField0_", "timestampMs_", "data_"});
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<WifiPingRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (WifiPingRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(WifiPingRequest.class, DEFAULT_INSTANCE);
        }

        public static WifiPingRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WifiPingRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface WifiPingRequestOrBuilder extends MessageLiteOrBuilder {
        ByteString getData();

        @Override
        MessageLite getDefaultInstanceForType();

        long getTimestampMs();

        boolean hasData();

        boolean hasTimestampMs();

        @Override
        boolean isInitialized();
    }

    public static final class WifiConnectStatus extends GeneratedMessageLite<WifiConnectStatus, WifiConnectStatus.Builder> implements WifiConnectStatusOrBuilder {
        public static final int CONNECT_STATUS_FIELD_NUMBER = 1;
        private static final WifiConnectStatus DEFAULT_INSTANCE = new WifiConnectStatus();
        public static final int ERROR_MESSAGE_HINT_FIELD_NUMBER = 2;
        private static volatile Parser<WifiConnectStatus> PARSER;
        private int bitField0_;
        private int connectStatus_ = 1;
        private String errorMessageHint_ = "";

        public static final class Builder extends GeneratedMessageLite.Builder<WifiConnectStatus, Builder> implements WifiConnectStatusOrBuilder {
            private Builder() {
                super(WifiConnectStatus.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasConnectStatus() {
                return instance.hasConnectStatus();
            }

            @Override
            public MessageStatus getConnectStatus() {
                return instance.getConnectStatus();
            }

            public Builder setConnectStatus(MessageStatus value) {
                copyOnWrite();
                instance.setConnectStatus(value);
                return this;
            }

            public Builder clearConnectStatus() {
                copyOnWrite();
                instance.clearConnectStatus();
                return this;
            }

            @Override
            public boolean hasErrorMessageHint() {
                return instance.hasErrorMessageHint();
            }

            @Override
            public String getErrorMessageHint() {
                return instance.getErrorMessageHint();
            }

            @Override
            public ByteString getErrorMessageHintBytes() {
                return instance.getErrorMessageHintBytes();
            }

            public Builder setErrorMessageHint(String value) {
                copyOnWrite();
                instance.setErrorMessageHint(value);
                return this;
            }

            public Builder clearErrorMessageHint() {
                copyOnWrite();
                instance.clearErrorMessageHint();
                return this;
            }

            public Builder setErrorMessageHintBytes(ByteString value) {
                copyOnWrite();
                instance.setErrorMessageHintBytes(value);
                return this;
            }
        }

        private WifiConnectStatus() {
        }

        @Override
        public boolean hasConnectStatus() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public MessageStatus getConnectStatus() {
            MessageStatus result = MessageStatus.forNumber(this.connectStatus_);
            return result == null ? MessageStatus.STATUS_UNSOLICITED_MESSAGE : result;
        }

        private void setConnectStatus(MessageStatus value) {
            this.connectStatus_ = value.getNumber();
            this.bitField0_ |= 1;
        }

        private void clearConnectStatus() {
            this.bitField0_ &= -2;
            this.connectStatus_ = 1;
        }

        @Override
        public boolean hasErrorMessageHint() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public String getErrorMessageHint() {
            return this.errorMessageHint_;
        }

        @Override
        public ByteString getErrorMessageHintBytes() {
            return ByteString.copyFromUtf8(this.errorMessageHint_);
        }

        private void setErrorMessageHint(String value) {
            if (value != null) {
                this.bitField0_ |= 2;
                this.errorMessageHint_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearErrorMessageHint() {
            this.bitField0_ &= -3;
            this.errorMessageHint_ = getDefaultInstance().getErrorMessageHint();
        }

        private void setErrorMessageHintBytes(ByteString value) {
            if (value != null) {
                this.errorMessageHint_ = value.toStringUtf8();
                this.bitField0_ |= 2;
                return;
            }
            throw new NullPointerException();
        }

        public static WifiConnectStatus parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (WifiConnectStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WifiConnectStatus parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiConnectStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WifiConnectStatus parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (WifiConnectStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WifiConnectStatus parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiConnectStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WifiConnectStatus parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (WifiConnectStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WifiConnectStatus parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiConnectStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WifiConnectStatus parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (WifiConnectStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WifiConnectStatus parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiConnectStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WifiConnectStatus parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return (WifiConnectStatus) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static WifiConnectStatus parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiConnectStatus) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WifiConnectStatus parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return (WifiConnectStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WifiConnectStatus parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiConnectStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(WifiConnectStatus prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // dispatch on the ordinal of the requested operation
            switch (method.ordinal()) {
                case 3:
                    return new WifiConnectStatus();
                case 4:
                    return new Builder();
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\0\0\u0001\u100c\0\u0002\u1008\u0001", new Object[]{"bitField0_", "connectStatus_", MessageStatus.internalGetVerifier(), "errorMessageHint_"});
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<WifiConnectStatus> parser = PARSER;
                    if (parser == null) {
                        synchronized (WifiConnectStatus.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(WifiConnectStatus.class, DEFAULT_INSTANCE);
        }

        public static WifiConnectStatus getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WifiConnectStatus> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface WifiConnectStatusOrBuilder extends MessageLiteOrBuilder {
        MessageStatus getConnectStatus();

        @Override
        MessageLite getDefaultInstanceForType();

        String getErrorMessageHint();

        ByteString getErrorMessageHintBytes();

        boolean hasConnectStatus();

        boolean hasErrorMessageHint();

        @Override
        boolean isInitialized();
    }

    public static final class WifiInfoResponse extends GeneratedMessageLite<WifiInfoResponse, WifiInfoResponse.Builder> implements WifiInfoResponseOrBuilder {
        public static final int ACCESS_POINT_TYPE_FIELD_NUMBER = 5;
        private static final WifiInfoResponse DEFAULT_INSTANCE = new WifiInfoResponse();
        private static volatile Parser<WifiInfoResponse> PARSER = null;
        public static final int WIFI_BSSID_FIELD_NUMBER = 3;
        public static final int WIFI_PASSWORD_FIELD_NUMBER = 2;
        public static final int WIFI_SECURITY_MODE_FIELD_NUMBER = 4;
        public static final int WIFI_SSID_FIELD_NUMBER = 1;
        private int accessPointType_;
        private int bitField0_;
        private int wifiSecurityMode_;
        private String wifiSsid_ = "";
        private String wifiPassword_ = "";
        private String wifiBssid_ = "";

        public static final class Builder extends GeneratedMessageLite.Builder<WifiInfoResponse, Builder> implements WifiInfoResponseOrBuilder {
            private Builder() {
                super(WifiInfoResponse.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasWifiSsid() {
                return instance.hasWifiSsid();
            }

            @Override
            public String getWifiSsid() {
                return instance.getWifiSsid();
            }

            @Override
            public ByteString getWifiSsidBytes() {
                return instance.getWifiSsidBytes();
            }

            public Builder setWifiSsid(String value) {
                copyOnWrite();
                instance.setWifiSsid(value);
                return this;
            }

            public Builder clearWifiSsid() {
                copyOnWrite();
                instance.clearWifiSsid();
                return this;
            }

            public Builder setWifiSsidBytes(ByteString value) {
                copyOnWrite();
                instance.setWifiSsidBytes(value);
                return this;
            }

            @Override
            public boolean hasWifiPassword() {
                return instance.hasWifiPassword();
            }

            @Override
            public String getWifiPassword() {
                return instance.getWifiPassword();
            }

            @Override
            public ByteString getWifiPasswordBytes() {
                return instance.getWifiPasswordBytes();
            }

            public Builder setWifiPassword(String value) {
                copyOnWrite();
                instance.setWifiPassword(value);
                return this;
            }

            public Builder clearWifiPassword() {
                copyOnWrite();
                instance.clearWifiPassword();
                return this;
            }

            public Builder setWifiPasswordBytes(ByteString value) {
                copyOnWrite();
                instance.setWifiPasswordBytes(value);
                return this;
            }

            @Override
            public boolean hasWifiBssid() {
                return instance.hasWifiBssid();
            }

            @Override
            public String getWifiBssid() {
                return instance.getWifiBssid();
            }

            @Override
            public ByteString getWifiBssidBytes() {
                return instance.getWifiBssidBytes();
            }

            public Builder setWifiBssid(String value) {
                copyOnWrite();
                instance.setWifiBssid(value);
                return this;
            }

            public Builder clearWifiBssid() {
                copyOnWrite();
                instance.clearWifiBssid();
                return this;
            }

            public Builder setWifiBssidBytes(ByteString value) {
                copyOnWrite();
                instance.setWifiBssidBytes(value);
                return this;
            }

            @Override
            public boolean hasWifiSecurityMode() {
                return instance.hasWifiSecurityMode();
            }

            @Override
            public WifiSecurityMode getWifiSecurityMode() {
                return instance.getWifiSecurityMode();
            }

            public Builder setWifiSecurityMode(WifiSecurityMode value) {
                copyOnWrite();
                instance.setWifiSecurityMode(value);
                return this;
            }

            public Builder clearWifiSecurityMode() {
                copyOnWrite();
                instance.clearWifiSecurityMode();
                return this;
            }

            @Override
            public boolean hasAccessPointType() {
                return instance.hasAccessPointType();
            }

            @Override
            public AccessPointType getAccessPointType() {
                return instance.getAccessPointType();
            }

            public Builder setAccessPointType(AccessPointType value) {
                copyOnWrite();
                instance.setAccessPointType(value);
                return this;
            }

            public Builder clearAccessPointType() {
                copyOnWrite();
                instance.clearAccessPointType();
                return this;
            }
        }

        private WifiInfoResponse() {
        }

        @Override
        public boolean hasWifiSsid() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public String getWifiSsid() {
            return this.wifiSsid_;
        }

        @Override
        public ByteString getWifiSsidBytes() {
            return ByteString.copyFromUtf8(this.wifiSsid_);
        }

        private void setWifiSsid(String value) {
            if (value != null) {
                this.bitField0_ |= 1;
                this.wifiSsid_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearWifiSsid() {
            this.bitField0_ &= -2;
            this.wifiSsid_ = getDefaultInstance().getWifiSsid();
        }

        private void setWifiSsidBytes(ByteString value) {
            if (value != null) {
                this.wifiSsid_ = value.toStringUtf8();
                this.bitField0_ |= 1;
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public boolean hasWifiPassword() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public String getWifiPassword() {
            return this.wifiPassword_;
        }

        @Override
        public ByteString getWifiPasswordBytes() {
            return ByteString.copyFromUtf8(this.wifiPassword_);
        }

        private void setWifiPassword(String value) {
            if (value != null) {
                this.bitField0_ |= 2;
                this.wifiPassword_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearWifiPassword() {
            this.bitField0_ &= -3;
            this.wifiPassword_ = getDefaultInstance().getWifiPassword();
        }

        private void setWifiPasswordBytes(ByteString value) {
            if (value != null) {
                this.wifiPassword_ = value.toStringUtf8();
                this.bitField0_ |= 2;
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public boolean hasWifiBssid() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public String getWifiBssid() {
            return this.wifiBssid_;
        }

        @Override
        public ByteString getWifiBssidBytes() {
            return ByteString.copyFromUtf8(this.wifiBssid_);
        }

        private void setWifiBssid(String value) {
            if (value != null) {
                this.bitField0_ |= 4;
                this.wifiBssid_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearWifiBssid() {
            this.bitField0_ &= -5;
            this.wifiBssid_ = getDefaultInstance().getWifiBssid();
        }

        private void setWifiBssidBytes(ByteString value) {
            if (value != null) {
                this.wifiBssid_ = value.toStringUtf8();
                this.bitField0_ |= 4;
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public boolean hasWifiSecurityMode() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public WifiSecurityMode getWifiSecurityMode() {
            WifiSecurityMode result = WifiSecurityMode.forNumber(this.wifiSecurityMode_);
            return result == null ? WifiSecurityMode.UNKNOWN_SECURITY_MODE : result;
        }

        private void setWifiSecurityMode(WifiSecurityMode value) {
            this.wifiSecurityMode_ = value.getNumber();
            this.bitField0_ |= 8;
        }

        private void clearWifiSecurityMode() {
            this.bitField0_ &= -9;
            this.wifiSecurityMode_ = 0;
        }

        @Override
        public boolean hasAccessPointType() {
            return (this.bitField0_ & 16) != 0;
        }

        @Override
        public AccessPointType getAccessPointType() {
            AccessPointType result = AccessPointType.forNumber(this.accessPointType_);
            return result == null ? AccessPointType.STATIC : result;
        }

        private void setAccessPointType(AccessPointType value) {
            this.accessPointType_ = value.getNumber();
            this.bitField0_ |= 16;
        }

        private void clearAccessPointType() {
            this.bitField0_ &= -17;
            this.accessPointType_ = 0;
        }

        public static WifiInfoResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (WifiInfoResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WifiInfoResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiInfoResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WifiInfoResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (WifiInfoResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WifiInfoResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiInfoResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WifiInfoResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (WifiInfoResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WifiInfoResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiInfoResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WifiInfoResponse parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (WifiInfoResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WifiInfoResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiInfoResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WifiInfoResponse parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return (WifiInfoResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static WifiInfoResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiInfoResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WifiInfoResponse parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return (WifiInfoResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WifiInfoResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiInfoResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(WifiInfoResponse prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // dispatch on the ordinal of the requested operation
            switch (method.ordinal()) {
                case 3:
                    return new WifiInfoResponse();
                case 4:
                    return new Builder();
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0005\0\u0001\u0001\u0005\u0005\0\0\0\u0001\u1008\0\u0002\u1008\u0001\u0003\u1008\u0002\u0004\u100c\u0003\u0005\u100c\u0004", new Object[]{"bitField0_", "wifiSsid_", "wifiPassword_", "wifiBssid_", "wifiSecurityMode_", WifiSecurityMode.internalGetVerifier(), "accessPointType_", AccessPointType.internalGetVerifier()});
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<WifiInfoResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (WifiInfoResponse.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(WifiInfoResponse.class, DEFAULT_INSTANCE);
        }

        public static WifiInfoResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WifiInfoResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface WifiInfoResponseOrBuilder extends MessageLiteOrBuilder {
        AccessPointType getAccessPointType();

        @Override
        MessageLite getDefaultInstanceForType();

        String getWifiBssid();

        ByteString getWifiBssidBytes();

        String getWifiPassword();

        ByteString getWifiPasswordBytes();

        WifiSecurityMode getWifiSecurityMode();

        String getWifiSsid();

        ByteString getWifiSsidBytes();

        boolean hasAccessPointType();

        boolean hasWifiBssid();

        boolean hasWifiPassword();

        boolean hasWifiSecurityMode();

        boolean hasWifiSsid();

        @Override
        boolean isInitialized();
    }

    public static final class WifiInfoRequest extends GeneratedMessageLite<WifiInfoRequest, WifiInfoRequest.Builder> implements WifiInfoRequestOrBuilder {
        private static final WifiInfoRequest DEFAULT_INSTANCE = new WifiInfoRequest();
        private static volatile Parser<WifiInfoRequest> PARSER;

        private WifiInfoRequest() {
        }

        public static final class Builder extends GeneratedMessageLite.Builder<WifiInfoRequest, Builder> implements WifiInfoRequestOrBuilder {
            private Builder() {
                super(WifiInfoRequest.DEFAULT_INSTANCE);
            }
        }

        public static WifiInfoRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (WifiInfoRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WifiInfoRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiInfoRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WifiInfoRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (WifiInfoRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WifiInfoRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiInfoRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WifiInfoRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (WifiInfoRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WifiInfoRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiInfoRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WifiInfoRequest parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (WifiInfoRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WifiInfoRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiInfoRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WifiInfoRequest parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return (WifiInfoRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static WifiInfoRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiInfoRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WifiInfoRequest parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return (WifiInfoRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WifiInfoRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiInfoRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(WifiInfoRequest prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // dispatch on the ordinal of the requested operation
            switch (method.ordinal()) {
                case 3:
                    return new WifiInfoRequest();
                case 4:
                    return new Builder();
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\0", null);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<WifiInfoRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (WifiInfoRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(WifiInfoRequest.class, DEFAULT_INSTANCE);
        }

        public static WifiInfoRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WifiInfoRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface WifiInfoRequestOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public static final class WifiStartResponse extends GeneratedMessageLite<WifiStartResponse, WifiStartResponse.Builder> implements WifiStartResponseOrBuilder {
        private static final WifiStartResponse DEFAULT_INSTANCE = new WifiStartResponse();
        public static final int IP_ADDRESS_FIELD_NUMBER = 1;
        private static volatile Parser<WifiStartResponse> PARSER = null;
        public static final int PORT_FIELD_NUMBER = 2;
        public static final int STATUS_FIELD_NUMBER = 3;
        private int bitField0_;
        private String ipAddress_ = "";
        private int port_;
        private int status_ = 1;

        public static final class Builder extends GeneratedMessageLite.Builder<WifiStartResponse, Builder> implements WifiStartResponseOrBuilder {
            private Builder() {
                super(WifiStartResponse.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasIpAddress() {
                return instance.hasIpAddress();
            }

            @Override
            public String getIpAddress() {
                return instance.getIpAddress();
            }

            @Override
            public ByteString getIpAddressBytes() {
                return instance.getIpAddressBytes();
            }

            public Builder setIpAddress(String value) {
                copyOnWrite();
                instance.setIpAddress(value);
                return this;
            }

            public Builder clearIpAddress() {
                copyOnWrite();
                instance.clearIpAddress();
                return this;
            }

            public Builder setIpAddressBytes(ByteString value) {
                copyOnWrite();
                instance.setIpAddressBytes(value);
                return this;
            }

            @Override
            public boolean hasPort() {
                return instance.hasPort();
            }

            @Override
            public int getPort() {
                return instance.getPort();
            }

            public Builder setPort(int value) {
                copyOnWrite();
                instance.setPort(value);
                return this;
            }

            public Builder clearPort() {
                copyOnWrite();
                instance.clearPort();
                return this;
            }

            @Override
            public boolean hasStatus() {
                return instance.hasStatus();
            }

            @Override
            public MessageStatus getStatus() {
                return instance.getStatus();
            }

            public Builder setStatus(MessageStatus value) {
                copyOnWrite();
                instance.setStatus(value);
                return this;
            }

            public Builder clearStatus() {
                copyOnWrite();
                instance.clearStatus();
                return this;
            }
        }

        private WifiStartResponse() {
        }

        @Override
        public boolean hasIpAddress() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public String getIpAddress() {
            return this.ipAddress_;
        }

        @Override
        public ByteString getIpAddressBytes() {
            return ByteString.copyFromUtf8(this.ipAddress_);
        }

        private void setIpAddress(String value) {
            if (value != null) {
                this.bitField0_ |= 1;
                this.ipAddress_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearIpAddress() {
            this.bitField0_ &= -2;
            this.ipAddress_ = getDefaultInstance().getIpAddress();
        }

        private void setIpAddressBytes(ByteString value) {
            if (value != null) {
                this.ipAddress_ = value.toStringUtf8();
                this.bitField0_ |= 1;
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public boolean hasPort() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public int getPort() {
            return this.port_;
        }

        private void setPort(int value) {
            this.bitField0_ |= 2;
            this.port_ = value;
        }

        private void clearPort() {
            this.bitField0_ &= -3;
            this.port_ = 0;
        }

        @Override
        public boolean hasStatus() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public MessageStatus getStatus() {
            MessageStatus result = MessageStatus.forNumber(this.status_);
            return result == null ? MessageStatus.STATUS_UNSOLICITED_MESSAGE : result;
        }

        private void setStatus(MessageStatus value) {
            this.status_ = value.getNumber();
            this.bitField0_ |= 4;
        }

        private void clearStatus() {
            this.bitField0_ &= -5;
            this.status_ = 1;
        }

        public static WifiStartResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (WifiStartResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WifiStartResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiStartResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WifiStartResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (WifiStartResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WifiStartResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiStartResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WifiStartResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (WifiStartResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WifiStartResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiStartResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WifiStartResponse parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (WifiStartResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WifiStartResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiStartResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WifiStartResponse parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return (WifiStartResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static WifiStartResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiStartResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WifiStartResponse parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return (WifiStartResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WifiStartResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiStartResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(WifiStartResponse prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // dispatch on the ordinal of the requested operation
            switch (method.ordinal()) {
                case 3:
                    return new WifiStartResponse();
                case 4:
                    return new Builder();
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u1008\0\u0002\u1004\u0001\u0003\u100c\u0002", new Object[]{"bitField0_", "ipAddress_", "port_", "status_", MessageStatus.internalGetVerifier()});
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<WifiStartResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (WifiStartResponse.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(WifiStartResponse.class, DEFAULT_INSTANCE);
        }

        public static WifiStartResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WifiStartResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface WifiStartResponseOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        String getIpAddress();

        ByteString getIpAddressBytes();

        int getPort();

        MessageStatus getStatus();

        boolean hasIpAddress();

        boolean hasPort();

        boolean hasStatus();

        @Override
        boolean isInitialized();
    }

    public static final class WifiStartRequest extends GeneratedMessageLite<WifiStartRequest, WifiStartRequest.Builder> implements WifiStartRequestOrBuilder {
        private static final WifiStartRequest DEFAULT_INSTANCE = new WifiStartRequest();
        public static final int IP_ADDRESS_FIELD_NUMBER = 1;
        private static volatile Parser<WifiStartRequest> PARSER = null;
        public static final int PORT_FIELD_NUMBER = 2;
        public static final int START_REQUEST_REASON_FIELD_NUMBER = 3;
        private int bitField0_;
        private String ipAddress_ = "";
        private int port_;
        private int startRequestReason_;

        public static final class Builder extends GeneratedMessageLite.Builder<WifiStartRequest, Builder> implements WifiStartRequestOrBuilder {
            private Builder() {
                super(WifiStartRequest.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasIpAddress() {
                return instance.hasIpAddress();
            }

            @Override
            public String getIpAddress() {
                return instance.getIpAddress();
            }

            @Override
            public ByteString getIpAddressBytes() {
                return instance.getIpAddressBytes();
            }

            public Builder setIpAddress(String value) {
                copyOnWrite();
                instance.setIpAddress(value);
                return this;
            }

            public Builder clearIpAddress() {
                copyOnWrite();
                instance.clearIpAddress();
                return this;
            }

            public Builder setIpAddressBytes(ByteString value) {
                copyOnWrite();
                instance.setIpAddressBytes(value);
                return this;
            }

            @Override
            public boolean hasPort() {
                return instance.hasPort();
            }

            @Override
            public int getPort() {
                return instance.getPort();
            }

            public Builder setPort(int value) {
                copyOnWrite();
                instance.setPort(value);
                return this;
            }

            public Builder clearPort() {
                copyOnWrite();
                instance.clearPort();
                return this;
            }

            @Override
            public boolean hasStartRequestReason() {
                return instance.hasStartRequestReason();
            }

            @Override
            public StartRequestReason getStartRequestReason() {
                return instance.getStartRequestReason();
            }

            public Builder setStartRequestReason(StartRequestReason value) {
                copyOnWrite();
                instance.setStartRequestReason(value);
                return this;
            }

            public Builder clearStartRequestReason() {
                copyOnWrite();
                instance.clearStartRequestReason();
                return this;
            }
        }

        private WifiStartRequest() {
        }

        @Override
        public boolean hasIpAddress() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public String getIpAddress() {
            return this.ipAddress_;
        }

        @Override
        public ByteString getIpAddressBytes() {
            return ByteString.copyFromUtf8(this.ipAddress_);
        }

        private void setIpAddress(String value) {
            if (value != null) {
                this.bitField0_ |= 1;
                this.ipAddress_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearIpAddress() {
            this.bitField0_ &= -2;
            this.ipAddress_ = getDefaultInstance().getIpAddress();
        }

        private void setIpAddressBytes(ByteString value) {
            if (value != null) {
                this.ipAddress_ = value.toStringUtf8();
                this.bitField0_ |= 1;
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public boolean hasPort() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public int getPort() {
            return this.port_;
        }

        private void setPort(int value) {
            this.bitField0_ |= 2;
            this.port_ = value;
        }

        private void clearPort() {
            this.bitField0_ &= -3;
            this.port_ = 0;
        }

        @Override
        public boolean hasStartRequestReason() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public StartRequestReason getStartRequestReason() {
            StartRequestReason result = StartRequestReason.forNumber(this.startRequestReason_);
            return result == null ? StartRequestReason.USER_REQUEST : result;
        }

        private void setStartRequestReason(StartRequestReason value) {
            this.startRequestReason_ = value.getNumber();
            this.bitField0_ |= 4;
        }

        private void clearStartRequestReason() {
            this.bitField0_ &= -5;
            this.startRequestReason_ = 0;
        }

        public static WifiStartRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (WifiStartRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WifiStartRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiStartRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WifiStartRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (WifiStartRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WifiStartRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiStartRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WifiStartRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (WifiStartRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WifiStartRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiStartRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WifiStartRequest parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (WifiStartRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WifiStartRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiStartRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WifiStartRequest parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return (WifiStartRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static WifiStartRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiStartRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WifiStartRequest parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return (WifiStartRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WifiStartRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiStartRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(WifiStartRequest prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // dispatch on the ordinal of the requested operation
            switch (method.ordinal()) {
                case 3:
                    return new WifiStartRequest();
                case 4:
                    return new Builder();
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u1008\0\u0002\u1004\u0001\u0003\u100c\u0002", new Object[]{"bitField0_", "ipAddress_", "port_", "startRequestReason_", StartRequestReason.internalGetVerifier()});
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<WifiStartRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (WifiStartRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(WifiStartRequest.class, DEFAULT_INSTANCE);
        }

        public static WifiStartRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WifiStartRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface WifiStartRequestOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        String getIpAddress();

        ByteString getIpAddressBytes();

        int getPort();

        StartRequestReason getStartRequestReason();

        boolean hasIpAddress();

        boolean hasPort();

        boolean hasStartRequestReason();

        @Override
        boolean isInitialized();
    }

    public static final class WifiConnectionRejection extends GeneratedMessageLite<WifiConnectionRejection, WifiConnectionRejection.Builder> implements WifiConnectionRejectionOrBuilder {
        private static final WifiConnectionRejection DEFAULT_INSTANCE = new WifiConnectionRejection();
        private static volatile Parser<WifiConnectionRejection> PARSER = null;
        public static final int REJECTION_REASON_FIELD_NUMBER = 1;
        private int bitField0_;
        private int rejectionReason_;

        public static final class Builder extends GeneratedMessageLite.Builder<WifiConnectionRejection, Builder> implements WifiConnectionRejectionOrBuilder {
            private Builder() {
                super(WifiConnectionRejection.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasRejectionReason() {
                return instance.hasRejectionReason();
            }

            @Override
            public ConnectionRejectionReason getRejectionReason() {
                return instance.getRejectionReason();
            }

            public Builder setRejectionReason(ConnectionRejectionReason value) {
                copyOnWrite();
                instance.setRejectionReason(value);
                return this;
            }

            public Builder clearRejectionReason() {
                copyOnWrite();
                instance.clearRejectionReason();
                return this;
            }
        }

        private WifiConnectionRejection() {
        }

        @Override
        public boolean hasRejectionReason() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public ConnectionRejectionReason getRejectionReason() {
            ConnectionRejectionReason result = ConnectionRejectionReason.forNumber(this.rejectionReason_);
            return result == null ? ConnectionRejectionReason.CONNECTION_REJECTION_REASON_UNKNOWN : result;
        }

        private void setRejectionReason(ConnectionRejectionReason value) {
            this.rejectionReason_ = value.getNumber();
            this.bitField0_ |= 1;
        }

        private void clearRejectionReason() {
            this.bitField0_ &= -2;
            this.rejectionReason_ = 0;
        }

        public static WifiConnectionRejection parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (WifiConnectionRejection) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WifiConnectionRejection parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiConnectionRejection) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WifiConnectionRejection parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (WifiConnectionRejection) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WifiConnectionRejection parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiConnectionRejection) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WifiConnectionRejection parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (WifiConnectionRejection) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WifiConnectionRejection parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiConnectionRejection) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WifiConnectionRejection parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (WifiConnectionRejection) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WifiConnectionRejection parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiConnectionRejection) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WifiConnectionRejection parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return (WifiConnectionRejection) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static WifiConnectionRejection parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiConnectionRejection) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WifiConnectionRejection parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return (WifiConnectionRejection) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WifiConnectionRejection parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiConnectionRejection) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(WifiConnectionRejection prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // dispatch on the ordinal of the requested operation
            switch (method.ordinal()) {
                case 3:
                    return new WifiConnectionRejection();
                case 4:
                    return new Builder();
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\0\u0001\u0001\u0001\u0001\0\0\0\u0001\u100c\0", new Object[]{"bitField0_", "rejectionReason_", ConnectionRejectionReason.internalGetVerifier()});
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<WifiConnectionRejection> parser = PARSER;
                    if (parser == null) {
                        synchronized (WifiConnectionRejection.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(WifiConnectionRejection.class, DEFAULT_INSTANCE);
        }

        public static WifiConnectionRejection getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WifiConnectionRejection> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface WifiConnectionRejectionOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        ConnectionRejectionReason getRejectionReason();

        boolean hasRejectionReason();

        @Override
        boolean isInitialized();
    }

    public static final class WifiVersionResponse extends GeneratedMessageLite<WifiVersionResponse, WifiVersionResponse.Builder> implements WifiVersionResponseOrBuilder {
        private static final WifiVersionResponse DEFAULT_INSTANCE = new WifiVersionResponse();
        public static final int DEVICE_SERIAL_FIELD_NUMBER = 3;
        public static final int MAJOR_VERSION_FIELD_NUMBER = 1;
        public static final int MINOR_VERSION_FIELD_NUMBER = 2;
        private static volatile Parser<WifiVersionResponse> PARSER = null;
        public static final int PHONE_INFO_FIELD_NUMBER = 6;
        public static final int SELECTED_WIFI_CHANNEL_TYPE_FIELD_NUMBER = 5;
        public static final int VERSION_STATUS_FIELD_NUMBER = 4;
        private int bitField0_;
        private String deviceSerial_ = "";
        private int majorVersion_;
        private int minorVersion_;
        private Common.PhoneInfo phoneInfo_;
        private int selectedWifiChannelType_;
        private int versionStatus_ = 1;

        public static final class Builder extends GeneratedMessageLite.Builder<WifiVersionResponse, Builder> implements WifiVersionResponseOrBuilder {
            private Builder() {
                super(WifiVersionResponse.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasMajorVersion() {
                return instance.hasMajorVersion();
            }

            @Override
            public int getMajorVersion() {
                return instance.getMajorVersion();
            }

            public Builder setMajorVersion(int value) {
                copyOnWrite();
                instance.setMajorVersion(value);
                return this;
            }

            public Builder clearMajorVersion() {
                copyOnWrite();
                instance.clearMajorVersion();
                return this;
            }

            @Override
            public boolean hasMinorVersion() {
                return instance.hasMinorVersion();
            }

            @Override
            public int getMinorVersion() {
                return instance.getMinorVersion();
            }

            public Builder setMinorVersion(int value) {
                copyOnWrite();
                instance.setMinorVersion(value);
                return this;
            }

            public Builder clearMinorVersion() {
                copyOnWrite();
                instance.clearMinorVersion();
                return this;
            }

            @Override
            public boolean hasDeviceSerial() {
                return instance.hasDeviceSerial();
            }

            @Override
            public String getDeviceSerial() {
                return instance.getDeviceSerial();
            }

            @Override
            public ByteString getDeviceSerialBytes() {
                return instance.getDeviceSerialBytes();
            }

            public Builder setDeviceSerial(String value) {
                copyOnWrite();
                instance.setDeviceSerial(value);
                return this;
            }

            public Builder clearDeviceSerial() {
                copyOnWrite();
                instance.clearDeviceSerial();
                return this;
            }

            public Builder setDeviceSerialBytes(ByteString value) {
                copyOnWrite();
                instance.setDeviceSerialBytes(value);
                return this;
            }

            @Override
            public boolean hasVersionStatus() {
                return instance.hasVersionStatus();
            }

            @Override
            public MessageStatus getVersionStatus() {
                return instance.getVersionStatus();
            }

            public Builder setVersionStatus(MessageStatus value) {
                copyOnWrite();
                instance.setVersionStatus(value);
                return this;
            }

            public Builder clearVersionStatus() {
                copyOnWrite();
                instance.clearVersionStatus();
                return this;
            }

            @Override
            public boolean hasSelectedWifiChannelType() {
                return instance.hasSelectedWifiChannelType();
            }

            @Override
            public WifiChannelType getSelectedWifiChannelType() {
                return instance.getSelectedWifiChannelType();
            }

            public Builder setSelectedWifiChannelType(WifiChannelType value) {
                copyOnWrite();
                instance.setSelectedWifiChannelType(value);
                return this;
            }

            public Builder clearSelectedWifiChannelType() {
                copyOnWrite();
                instance.clearSelectedWifiChannelType();
                return this;
            }

            @Override
            public boolean hasPhoneInfo() {
                return instance.hasPhoneInfo();
            }

            @Override
            public Common.PhoneInfo getPhoneInfo() {
                return instance.getPhoneInfo();
            }

            public Builder setPhoneInfo(Common.PhoneInfo value) {
                copyOnWrite();
                instance.setPhoneInfo(value);
                return this;
            }

            public Builder setPhoneInfo(Common.PhoneInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setPhoneInfo(builderForValue.build());
                return this;
            }

            public Builder mergePhoneInfo(Common.PhoneInfo value) {
                copyOnWrite();
                instance.mergePhoneInfo(value);
                return this;
            }

            public Builder clearPhoneInfo() {
                copyOnWrite();
                instance.clearPhoneInfo();
                return this;
            }
        }

        private WifiVersionResponse() {
        }

        @Override
        public boolean hasMajorVersion() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public int getMajorVersion() {
            return this.majorVersion_;
        }

        private void setMajorVersion(int value) {
            this.bitField0_ |= 1;
            this.majorVersion_ = value;
        }

        private void clearMajorVersion() {
            this.bitField0_ &= -2;
            this.majorVersion_ = 0;
        }

        @Override
        public boolean hasMinorVersion() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public int getMinorVersion() {
            return this.minorVersion_;
        }

        private void setMinorVersion(int value) {
            this.bitField0_ |= 2;
            this.minorVersion_ = value;
        }

        private void clearMinorVersion() {
            this.bitField0_ &= -3;
            this.minorVersion_ = 0;
        }

        @Override
        public boolean hasDeviceSerial() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public String getDeviceSerial() {
            return this.deviceSerial_;
        }

        @Override
        public ByteString getDeviceSerialBytes() {
            return ByteString.copyFromUtf8(this.deviceSerial_);
        }

        private void setDeviceSerial(String value) {
            if (value != null) {
                this.bitField0_ |= 4;
                this.deviceSerial_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearDeviceSerial() {
            this.bitField0_ &= -5;
            this.deviceSerial_ = getDefaultInstance().getDeviceSerial();
        }

        private void setDeviceSerialBytes(ByteString value) {
            if (value != null) {
                this.deviceSerial_ = value.toStringUtf8();
                this.bitField0_ |= 4;
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public boolean hasVersionStatus() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public MessageStatus getVersionStatus() {
            MessageStatus result = MessageStatus.forNumber(this.versionStatus_);
            return result == null ? MessageStatus.STATUS_UNSOLICITED_MESSAGE : result;
        }

        private void setVersionStatus(MessageStatus value) {
            this.versionStatus_ = value.getNumber();
            this.bitField0_ |= 8;
        }

        private void clearVersionStatus() {
            this.bitField0_ &= -9;
            this.versionStatus_ = 1;
        }

        @Override
        public boolean hasSelectedWifiChannelType() {
            return (this.bitField0_ & 16) != 0;
        }

        @Override
        public WifiChannelType getSelectedWifiChannelType() {
            WifiChannelType result = WifiChannelType.forNumber(this.selectedWifiChannelType_);
            return result == null ? WifiChannelType.CHANNELS_5GHZ_ONLY : result;
        }

        private void setSelectedWifiChannelType(WifiChannelType value) {
            this.selectedWifiChannelType_ = value.getNumber();
            this.bitField0_ |= 16;
        }

        private void clearSelectedWifiChannelType() {
            this.bitField0_ &= -17;
            this.selectedWifiChannelType_ = 0;
        }

        @Override
        public boolean hasPhoneInfo() {
            return (this.bitField0_ & 32) != 0;
        }

        @Override
        public Common.PhoneInfo getPhoneInfo() {
            Common.PhoneInfo phoneInfo = this.phoneInfo_;
            return phoneInfo == null ? Common.PhoneInfo.getDefaultInstance() : phoneInfo;
        }

        private void setPhoneInfo(Common.PhoneInfo value) {
            if (value != null) {
                this.phoneInfo_ = value;
                this.bitField0_ |= 32;
                return;
            }
            throw new NullPointerException();
        }

        private void mergePhoneInfo(Common.PhoneInfo value) {
            if (value != null) {
                Common.PhoneInfo phoneInfo = this.phoneInfo_;
                if (phoneInfo == null || phoneInfo == Common.PhoneInfo.getDefaultInstance()) {
                    this.phoneInfo_ = value;
                } else {
                    this.phoneInfo_ = Common.PhoneInfo.newBuilder(this.phoneInfo_).mergeFrom(value).buildPartial();
                }
                this.bitField0_ |= 32;
                return;
            }
            throw new NullPointerException();
        }

        private void clearPhoneInfo() {
            this.phoneInfo_ = null;
            this.bitField0_ &= -33;
        }

        public static WifiVersionResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (WifiVersionResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WifiVersionResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiVersionResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WifiVersionResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (WifiVersionResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WifiVersionResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiVersionResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WifiVersionResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (WifiVersionResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WifiVersionResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiVersionResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WifiVersionResponse parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (WifiVersionResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WifiVersionResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiVersionResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WifiVersionResponse parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return (WifiVersionResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static WifiVersionResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiVersionResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WifiVersionResponse parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return (WifiVersionResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WifiVersionResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiVersionResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(WifiVersionResponse prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // dispatch on the ordinal of the requested operation
            switch (method.ordinal()) {
                case 3:
                    return new WifiVersionResponse();
                case 4:
                    return new Builder();
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0006\0\u0001\u0001\u0006\u0006\0\0\0\u0001\u1004\0\u0002\u1004\u0001\u0003\u1008\u0002\u0004\u100c\u0003\u0005\u100c\u0004\u0006\u1009\u0005", new Object[]{"bitField0_", "majorVersion_", "minorVersion_", "deviceSerial_", "versionStatus_", MessageStatus.internalGetVerifier(), "selectedWifiChannelType_", WifiChannelType.internalGetVerifier(), "phoneInfo_"});
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<WifiVersionResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (WifiVersionResponse.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(WifiVersionResponse.class, DEFAULT_INSTANCE);
        }

        public static WifiVersionResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WifiVersionResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface WifiVersionResponseOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        String getDeviceSerial();

        ByteString getDeviceSerialBytes();

        int getMajorVersion();

        int getMinorVersion();

        Common.PhoneInfo getPhoneInfo();

        WifiChannelType getSelectedWifiChannelType();

        MessageStatus getVersionStatus();

        boolean hasDeviceSerial();

        boolean hasMajorVersion();

        boolean hasMinorVersion();

        boolean hasPhoneInfo();

        boolean hasSelectedWifiChannelType();

        boolean hasVersionStatus();

        @Override
        boolean isInitialized();
    }

    public static final class WifiVersionRequest extends GeneratedMessageLite<WifiVersionRequest, WifiVersionRequest.Builder> implements WifiVersionRequestOrBuilder {
        public static final int HEADUNIT_INFO_FIELD_NUMBER = 5;
        public static final int MAJOR_VERSION_FIELD_NUMBER = 1;
        public static final int MINOR_VERSION_FIELD_NUMBER = 2;
        private static volatile Parser<WifiVersionRequest> PARSER = null;
        public static final int SUPPORTED_WIFI_CHANNELS_FIELD_NUMBER = 4;
        public static final int SUPPORTED_WIFI_CHANNEL_TYPE_FIELD_NUMBER = 3;
        public static final int WIFI_PROJECTION_PROTOCOL_INFO_FIELD_NUMBER = 6;
        private static final WifiVersionRequest DEFAULT_INSTANCE = new WifiVersionRequest();
        private int bitField0_;
        private Common.HeadUnitInfo headunitInfo_;
        private int majorVersion_;
        private int minorVersion_;
        private Internal.IntList supportedWifiChannels_ = emptyIntList();
        private int supportedWifiChannelType_;
        private WifiProjectionProtocolInfo wifiProjectionProtocolInfo_;

        public static final class Builder extends GeneratedMessageLite.Builder<WifiVersionRequest, Builder> implements WifiVersionRequestOrBuilder {
            private Builder() {
                super(WifiVersionRequest.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasMajorVersion() {
                return ((WifiVersionRequest) this.instance).hasMajorVersion();
            }

            @Override
            public int getMajorVersion() {
                return ((WifiVersionRequest) this.instance).getMajorVersion();
            }

            public Builder setMajorVersion(int value) {
                copyOnWrite();
                ((WifiVersionRequest) this.instance).setMajorVersion(value);
                return this;
            }

            public Builder clearMajorVersion() {
                copyOnWrite();
                ((WifiVersionRequest) this.instance).clearMajorVersion();
                return this;
            }

            @Override
            public boolean hasMinorVersion() {
                return ((WifiVersionRequest) this.instance).hasMinorVersion();
            }

            @Override
            public int getMinorVersion() {
                return ((WifiVersionRequest) this.instance).getMinorVersion();
            }

            public Builder setMinorVersion(int value) {
                copyOnWrite();
                ((WifiVersionRequest) this.instance).setMinorVersion(value);
                return this;
            }

            public Builder clearMinorVersion() {
                copyOnWrite();
                ((WifiVersionRequest) this.instance).clearMinorVersion();
                return this;
            }

            @Override
            public boolean hasSupportedWifiChannelType() {
                return ((WifiVersionRequest) this.instance).hasSupportedWifiChannelType();
            }

            @Override
            public WifiChannelType getSupportedWifiChannelType() {
                return ((WifiVersionRequest) this.instance).getSupportedWifiChannelType();
            }

            public Builder setSupportedWifiChannelType(WifiChannelType value) {
                copyOnWrite();
                ((WifiVersionRequest) this.instance).setSupportedWifiChannelType(value);
                return this;
            }

            public Builder clearSupportedWifiChannelType() {
                copyOnWrite();
                ((WifiVersionRequest) this.instance).clearSupportedWifiChannelType();
                return this;
            }

            @Override
            public List<Integer> getSupportedWifiChannelsList() {
                return Collections.unmodifiableList(((WifiVersionRequest) this.instance).getSupportedWifiChannelsList());
            }

            @Override
            public int getSupportedWifiChannelsCount() {
                return ((WifiVersionRequest) this.instance).getSupportedWifiChannelsCount();
            }

            @Override
            public int getSupportedWifiChannels(int index) {
                return ((WifiVersionRequest) this.instance).getSupportedWifiChannels(index);
            }

            public Builder setSupportedWifiChannels(int index, int value) {
                copyOnWrite();
                ((WifiVersionRequest) this.instance).setSupportedWifiChannels(index, value);
                return this;
            }

            public Builder addSupportedWifiChannels(int value) {
                copyOnWrite();
                ((WifiVersionRequest) this.instance).addSupportedWifiChannels(value);
                return this;
            }

            public Builder addAllSupportedWifiChannels(Iterable<? extends Integer> values) {
                copyOnWrite();
                ((WifiVersionRequest) this.instance).addAllSupportedWifiChannels(values);
                return this;
            }

            public Builder clearSupportedWifiChannels() {
                copyOnWrite();
                ((WifiVersionRequest) this.instance).clearSupportedWifiChannels();
                return this;
            }

            @Override
            public boolean hasHeadunitInfo() {
                return ((WifiVersionRequest) this.instance).hasHeadunitInfo();
            }

            @Override
            public Common.HeadUnitInfo getHeadunitInfo() {
                return ((WifiVersionRequest) this.instance).getHeadunitInfo();
            }

            public Builder setHeadunitInfo(Common.HeadUnitInfo value) {
                copyOnWrite();
                ((WifiVersionRequest) this.instance).setHeadunitInfo(value);
                return this;
            }

            public Builder setHeadunitInfo(Common.HeadUnitInfo.Builder builderForValue) {
                copyOnWrite();
                ((WifiVersionRequest) this.instance).setHeadunitInfo(builderForValue.build());
                return this;
            }

            public Builder mergeHeadunitInfo(Common.HeadUnitInfo value) {
                copyOnWrite();
                ((WifiVersionRequest) this.instance).mergeHeadunitInfo(value);
                return this;
            }

            public Builder clearHeadunitInfo() {
                copyOnWrite();
                ((WifiVersionRequest) this.instance).clearHeadunitInfo();
                return this;
            }

            @Override
            public boolean hasWifiProjectionProtocolInfo() {
                return ((WifiVersionRequest) this.instance).hasWifiProjectionProtocolInfo();
            }

            @Override
            public WifiProjectionProtocolInfo getWifiProjectionProtocolInfo() {
                return ((WifiVersionRequest) this.instance).getWifiProjectionProtocolInfo();
            }

            public Builder setWifiProjectionProtocolInfo(WifiProjectionProtocolInfo value) {
                copyOnWrite();
                ((WifiVersionRequest) this.instance).setWifiProjectionProtocolInfo(value);
                return this;
            }

            public Builder setWifiProjectionProtocolInfo(WifiProjectionProtocolInfo.Builder builderForValue) {
                copyOnWrite();
                ((WifiVersionRequest) this.instance).setWifiProjectionProtocolInfo(builderForValue.build());
                return this;
            }

            public Builder mergeWifiProjectionProtocolInfo(WifiProjectionProtocolInfo value) {
                copyOnWrite();
                ((WifiVersionRequest) this.instance).mergeWifiProjectionProtocolInfo(value);
                return this;
            }

            public Builder clearWifiProjectionProtocolInfo() {
                copyOnWrite();
                ((WifiVersionRequest) this.instance).clearWifiProjectionProtocolInfo();
                return this;
            }
        }

        private WifiVersionRequest() {
        }

        @Override
        public boolean hasMajorVersion() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public int getMajorVersion() {
            return this.majorVersion_;
        }

        private void setMajorVersion(int value) {
            this.bitField0_ |= 1;
            this.majorVersion_ = value;
        }

        private void clearMajorVersion() {
            this.bitField0_ &= -2;
            this.majorVersion_ = 0;
        }

        @Override
        public boolean hasMinorVersion() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public int getMinorVersion() {
            return this.minorVersion_;
        }

        private void setMinorVersion(int value) {
            this.bitField0_ |= 2;
            this.minorVersion_ = value;
        }

        private void clearMinorVersion() {
            this.bitField0_ &= -3;
            this.minorVersion_ = 0;
        }

        @Override
        public boolean hasSupportedWifiChannelType() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public WifiChannelType getSupportedWifiChannelType() {
            WifiChannelType result = WifiChannelType.forNumber(this.supportedWifiChannelType_);
            return result == null ? WifiChannelType.CHANNELS_5GHZ_ONLY : result;
        }

        private void setSupportedWifiChannelType(WifiChannelType value) {
            this.supportedWifiChannelType_ = value.getNumber();
            this.bitField0_ |= 4;
        }

        private void clearSupportedWifiChannelType() {
            this.bitField0_ &= -5;
            this.supportedWifiChannelType_ = 0;
        }

        @Override
        public List<Integer> getSupportedWifiChannelsList() {
            return this.supportedWifiChannels_;
        }

        @Override
        public int getSupportedWifiChannelsCount() {
            return this.supportedWifiChannels_.size();
        }

        @Override
        public int getSupportedWifiChannels(int index) {
            return this.supportedWifiChannels_.getInt(index);
        }

        private void setSupportedWifiChannels(int index, int value) {
            ensureSupportedWifiChannelsIsMutable();
            this.supportedWifiChannels_.setInt(index, value);
        }

        private void addSupportedWifiChannels(int value) {
            ensureSupportedWifiChannelsIsMutable();
            this.supportedWifiChannels_.addInt(value);
        }

        private void addAllSupportedWifiChannels(Iterable<? extends Integer> values) {
            ensureSupportedWifiChannelsIsMutable();
            AbstractMessageLite.addAll(values, this.supportedWifiChannels_);
        }

        private void clearSupportedWifiChannels() {
            this.supportedWifiChannels_ = emptyIntList();
        }

        private void ensureSupportedWifiChannelsIsMutable() {
            Internal.IntList tmp = this.supportedWifiChannels_;
            if (!tmp.isModifiable()) {
                this.supportedWifiChannels_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        @Override
        public boolean hasHeadunitInfo() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public Common.HeadUnitInfo getHeadunitInfo() {
            Common.HeadUnitInfo headUnitInfo = this.headunitInfo_;
            return headUnitInfo == null ? Common.HeadUnitInfo.getDefaultInstance() : headUnitInfo;
        }

        private void setHeadunitInfo(Common.HeadUnitInfo value) {
            if (value != null) {
                this.headunitInfo_ = value;
                this.bitField0_ |= 8;
                return;
            }
            throw new NullPointerException();
        }

        private void mergeHeadunitInfo(Common.HeadUnitInfo value) {
            if (value != null) {
                Common.HeadUnitInfo headUnitInfo = this.headunitInfo_;
                if (headUnitInfo == null || headUnitInfo == Common.HeadUnitInfo.getDefaultInstance()) {
                    this.headunitInfo_ = value;
                } else {
                    this.headunitInfo_ = Common.HeadUnitInfo.newBuilder(this.headunitInfo_).mergeFrom(value).buildPartial();
                }
                this.bitField0_ |= 8;
                return;
            }
            throw new NullPointerException();
        }

        private void clearHeadunitInfo() {
            this.headunitInfo_ = null;
            this.bitField0_ &= -9;
        }

        @Override
        public boolean hasWifiProjectionProtocolInfo() {
            return (this.bitField0_ & 16) != 0;
        }

        @Override
        public WifiProjectionProtocolInfo getWifiProjectionProtocolInfo() {
            WifiProjectionProtocolInfo wifiProjectionProtocolInfo = this.wifiProjectionProtocolInfo_;
            return wifiProjectionProtocolInfo == null ? WifiProjectionProtocolInfo.getDefaultInstance() : wifiProjectionProtocolInfo;
        }

        private void setWifiProjectionProtocolInfo(WifiProjectionProtocolInfo value) {
            if (value != null) {
                this.wifiProjectionProtocolInfo_ = value;
                this.bitField0_ |= 16;
                return;
            }
            throw new NullPointerException();
        }

        private void mergeWifiProjectionProtocolInfo(WifiProjectionProtocolInfo value) {
            if (value != null) {
                WifiProjectionProtocolInfo wifiProjectionProtocolInfo = this.wifiProjectionProtocolInfo_;
                if (wifiProjectionProtocolInfo == null || wifiProjectionProtocolInfo == WifiProjectionProtocolInfo.getDefaultInstance()) {
                    this.wifiProjectionProtocolInfo_ = value;
                } else {
                    this.wifiProjectionProtocolInfo_ = WifiProjectionProtocolInfo.newBuilder(this.wifiProjectionProtocolInfo_).mergeFrom(value).buildPartial();
                }
                this.bitField0_ |= 16;
                return;
            }
            throw new NullPointerException();
        }

        private void clearWifiProjectionProtocolInfo() {
            this.wifiProjectionProtocolInfo_ = null;
            this.bitField0_ &= -17;
        }

        public static WifiVersionRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (WifiVersionRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WifiVersionRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiVersionRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WifiVersionRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (WifiVersionRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WifiVersionRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiVersionRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WifiVersionRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (WifiVersionRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WifiVersionRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiVersionRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WifiVersionRequest parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (WifiVersionRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WifiVersionRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiVersionRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WifiVersionRequest parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return (WifiVersionRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static WifiVersionRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiVersionRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WifiVersionRequest parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return (WifiVersionRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WifiVersionRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiVersionRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(WifiVersionRequest prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // dispatch on the ordinal of the requested operation
            switch (method.ordinal()) {
                case 3:
                    return new WifiVersionRequest();
                case 4:
                    return new Builder();
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0006\0\u0001\u0001\u0006\u0006\0\u0001\0\u0001\u1004\0\u0002\u1004\u0001\u0003\u100c\u0002\u0004\u0016\u0005\u1009\u0003\u0006\u1009\u0004", new Object[]{"bitField0_", "majorVersion_", "minorVersion_", "supportedWifiChannelType_", WifiChannelType.internalGetVerifier(), "supportedWifiChannels_", "headunitInfo_", "wifiProjectionProtocolInfo_"});
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<WifiVersionRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (WifiVersionRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(WifiVersionRequest.class, DEFAULT_INSTANCE);
        }

        public static WifiVersionRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WifiVersionRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface WifiVersionRequestOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        Common.HeadUnitInfo getHeadunitInfo();

        int getMajorVersion();

        int getMinorVersion();

        WifiChannelType getSupportedWifiChannelType();

        int getSupportedWifiChannels(int i);

        int getSupportedWifiChannelsCount();

        List<Integer> getSupportedWifiChannelsList();

        WifiProjectionProtocolInfo getWifiProjectionProtocolInfo();

        boolean hasHeadunitInfo();

        boolean hasMajorVersion();

        boolean hasMinorVersion();

        boolean hasSupportedWifiChannelType();

        boolean hasWifiProjectionProtocolInfo();

        @Override
        boolean isInitialized();
    }

    public static final class WifiProjectionProtocolInfo extends GeneratedMessageLite<WifiProjectionProtocolInfo, WifiProjectionProtocolInfo.Builder> implements WifiProjectionProtocolInfoOrBuilder {
        private static final WifiProjectionProtocolInfo DEFAULT_INSTANCE = new WifiProjectionProtocolInfo();
        public static final int IP_ADDRESS_FIELD_NUMBER = 1;
        private static volatile Parser<WifiProjectionProtocolInfo> PARSER = null;
        public static final int PORT_FIELD_NUMBER = 2;
        private int bitField0_;
        private String ipAddress_ = "";
        private int port_;

        public static final class Builder extends GeneratedMessageLite.Builder<WifiProjectionProtocolInfo, Builder> implements WifiProjectionProtocolInfoOrBuilder {
            private Builder() {
                super(WifiProjectionProtocolInfo.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasIpAddress() {
                return instance.hasIpAddress();
            }

            @Override
            public String getIpAddress() {
                return instance.getIpAddress();
            }

            @Override
            public ByteString getIpAddressBytes() {
                return instance.getIpAddressBytes();
            }

            public Builder setIpAddress(String value) {
                copyOnWrite();
                instance.setIpAddress(value);
                return this;
            }

            public Builder clearIpAddress() {
                copyOnWrite();
                instance.clearIpAddress();
                return this;
            }

            public Builder setIpAddressBytes(ByteString value) {
                copyOnWrite();
                instance.setIpAddressBytes(value);
                return this;
            }

            @Override
            public boolean hasPort() {
                return instance.hasPort();
            }

            @Override
            public int getPort() {
                return instance.getPort();
            }

            public Builder setPort(int value) {
                copyOnWrite();
                instance.setPort(value);
                return this;
            }

            public Builder clearPort() {
                copyOnWrite();
                instance.clearPort();
                return this;
            }
        }

        private WifiProjectionProtocolInfo() {
        }

        @Override
        public boolean hasIpAddress() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public String getIpAddress() {
            return this.ipAddress_;
        }

        @Override
        public ByteString getIpAddressBytes() {
            return ByteString.copyFromUtf8(this.ipAddress_);
        }

        private void setIpAddress(String value) {
            if (value != null) {
                this.bitField0_ |= 1;
                this.ipAddress_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearIpAddress() {
            this.bitField0_ &= -2;
            this.ipAddress_ = getDefaultInstance().getIpAddress();
        }

        private void setIpAddressBytes(ByteString value) {
            if (value != null) {
                this.ipAddress_ = value.toStringUtf8();
                this.bitField0_ |= 1;
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public boolean hasPort() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public int getPort() {
            return this.port_;
        }

        private void setPort(int value) {
            this.bitField0_ |= 2;
            this.port_ = value;
        }

        private void clearPort() {
            this.bitField0_ &= -3;
            this.port_ = 0;
        }

        public static WifiProjectionProtocolInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (WifiProjectionProtocolInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WifiProjectionProtocolInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiProjectionProtocolInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WifiProjectionProtocolInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (WifiProjectionProtocolInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WifiProjectionProtocolInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiProjectionProtocolInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WifiProjectionProtocolInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (WifiProjectionProtocolInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WifiProjectionProtocolInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiProjectionProtocolInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WifiProjectionProtocolInfo parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (WifiProjectionProtocolInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WifiProjectionProtocolInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiProjectionProtocolInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WifiProjectionProtocolInfo parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return (WifiProjectionProtocolInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static WifiProjectionProtocolInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiProjectionProtocolInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WifiProjectionProtocolInfo parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return (WifiProjectionProtocolInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WifiProjectionProtocolInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WifiProjectionProtocolInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(WifiProjectionProtocolInfo prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // dispatch on the ordinal of the requested operation
            switch (method.ordinal()) {
                case 3:
                    return new WifiProjectionProtocolInfo();
                case 4:
                    return new Builder();
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\0\0\u0001\u1008\0\u0002\u1004\u0001", new Object[]{"bitField0_", "ipAddress_", "port_"});
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<WifiProjectionProtocolInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (WifiProjectionProtocolInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(WifiProjectionProtocolInfo.class, DEFAULT_INSTANCE);
        }

        public static WifiProjectionProtocolInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WifiProjectionProtocolInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface WifiProjectionProtocolInfoOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        String getIpAddress();

        ByteString getIpAddressBytes();

        int getPort();

        boolean hasIpAddress();

        boolean hasPort();

        @Override
        boolean isInitialized();
    }

    public enum AccessPointType implements Internal.EnumLite {
        STATIC(0),
        @Deprecated
        DYNAMIC(1);
        
        @Deprecated
        public static final int DYNAMIC_VALUE = 1;
        public static final int STATIC_VALUE = 0;
        private static final Internal.EnumLiteMap<AccessPointType> internalValueMap = new Internal.EnumLiteMap<AccessPointType>() {
            @Override
            public AccessPointType findValueByNumber(int number) {
                return AccessPointType.forNumber(number);
            }
        };
        private final int value;

        private AccessPointType(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        @Deprecated
        public static AccessPointType valueOf(int value) {
            return forNumber(value);
        }

        public static AccessPointType forNumber(int value) {
            if (value == 0) {
                return STATIC;
            }
            if (value != 1) {
                return null;
            }
            return DYNAMIC;
        }

        public static Internal.EnumLiteMap<AccessPointType> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return AccessPointTypeVerifier.INSTANCE;
        }

        public static final class AccessPointTypeVerifier implements Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE = new AccessPointTypeVerifier();

            private AccessPointTypeVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                return AccessPointType.forNumber(number) != null;
            }
        }
    }

    public enum WifiChannelType implements Internal.EnumLite {
        CHANNELS_5GHZ_ONLY(0),
        CHANNELS_24GHZ_ONLY(1),
        CHANNELS_DUAL_BAND(2),
        NO_CHANNELS_SUPPORTED(3);
        
        public static final int CHANNELS_24GHZ_ONLY_VALUE = 1;
        public static final int CHANNELS_5GHZ_ONLY_VALUE = 0;
        public static final int CHANNELS_DUAL_BAND_VALUE = 2;
        public static final int NO_CHANNELS_SUPPORTED_VALUE = 3;
        private static final Internal.EnumLiteMap<WifiChannelType> internalValueMap = new Internal.EnumLiteMap<WifiChannelType>() {
            @Override
            public WifiChannelType findValueByNumber(int number) {
                return WifiChannelType.forNumber(number);
            }
        };
        private final int value;

        private WifiChannelType(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        @Deprecated
        public static WifiChannelType valueOf(int value) {
            return forNumber(value);
        }

        public static WifiChannelType forNumber(int value) {
            if (value == 0) {
                return CHANNELS_5GHZ_ONLY;
            }
            if (value == 1) {
                return CHANNELS_24GHZ_ONLY;
            }
            if (value == 2) {
                return CHANNELS_DUAL_BAND;
            }
            if (value != 3) {
                return null;
            }
            return NO_CHANNELS_SUPPORTED;
        }

        public static Internal.EnumLiteMap<WifiChannelType> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return WifiChannelTypeVerifier.INSTANCE;
        }

        public static final class WifiChannelTypeVerifier implements Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE = new WifiChannelTypeVerifier();

            private WifiChannelTypeVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                return WifiChannelType.forNumber(number) != null;
            }
        }
    }

    public enum WifiMessageType implements Internal.EnumLite {
        MESSAGE_WIFI_REQUEST_START_BT(1),
        MESSAGE_WIFI_REQUEST_INFO_BT(2),
        MESSAGE_WIFI_RESPONSE_INFO_BT(3),
        MESSAGE_WIFI_VERSION_REQUEST_BT(4),
        MESSAGE_WIFI_VERSION_RESPONSE_BT(5),
        MESSAGE_WIFI_CONNECT_STATUS_BT(6),
        MESSAGE_WIFI_RESPONSE_START_BT(7),
        MESSAGE_WIFI_PING_REQUEST_BT(8),
        MESSAGE_WIFI_PING_RESPONSE_BT(9),
        MESSAGE_WIFI_CONNECTION_REJECTION_BT(10);
        
        public static final int MESSAGE_WIFI_CONNECTION_REJECTION_BT_VALUE = 10;
        public static final int MESSAGE_WIFI_CONNECT_STATUS_BT_VALUE = 6;
        public static final int MESSAGE_WIFI_PING_REQUEST_BT_VALUE = 8;
        public static final int MESSAGE_WIFI_PING_RESPONSE_BT_VALUE = 9;
        public static final int MESSAGE_WIFI_REQUEST_INFO_BT_VALUE = 2;
        public static final int MESSAGE_WIFI_REQUEST_START_BT_VALUE = 1;
        public static final int MESSAGE_WIFI_RESPONSE_INFO_BT_VALUE = 3;
        public static final int MESSAGE_WIFI_RESPONSE_START_BT_VALUE = 7;
        public static final int MESSAGE_WIFI_VERSION_REQUEST_BT_VALUE = 4;
        public static final int MESSAGE_WIFI_VERSION_RESPONSE_BT_VALUE = 5;
        private static final Internal.EnumLiteMap<WifiMessageType> internalValueMap = new Internal.EnumLiteMap<WifiMessageType>() {
            @Override
            public WifiMessageType findValueByNumber(int number) {
                return WifiMessageType.forNumber(number);
            }
        };
        private final int value;

        private WifiMessageType(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        @Deprecated
        public static WifiMessageType valueOf(int value) {
            return forNumber(value);
        }

        public static WifiMessageType forNumber(int value) {
            switch (value) {
                case 1:
                    return MESSAGE_WIFI_REQUEST_START_BT;
                case 2:
                    return MESSAGE_WIFI_REQUEST_INFO_BT;
                case 3:
                    return MESSAGE_WIFI_RESPONSE_INFO_BT;
                case 4:
                    return MESSAGE_WIFI_VERSION_REQUEST_BT;
                case 5:
                    return MESSAGE_WIFI_VERSION_RESPONSE_BT;
                case 6:
                    return MESSAGE_WIFI_CONNECT_STATUS_BT;
                case 7:
                    return MESSAGE_WIFI_RESPONSE_START_BT;
                case 8:
                    return MESSAGE_WIFI_PING_REQUEST_BT;
                case 9:
                    return MESSAGE_WIFI_PING_RESPONSE_BT;
                case 10:
                    return MESSAGE_WIFI_CONNECTION_REJECTION_BT;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<WifiMessageType> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return WifiMessageTypeVerifier.INSTANCE;
        }

        public static final class WifiMessageTypeVerifier implements Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE = new WifiMessageTypeVerifier();

            private WifiMessageTypeVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                return WifiMessageType.forNumber(number) != null;
            }
        }
    }

    public enum WifiSecurityMode implements Internal.EnumLite {
        UNKNOWN_SECURITY_MODE(0),
        OPEN(1),
        WEP_64(2),
        WEP_128(3),
        WPA_PERSONAL(4),
        WPA2_PERSONAL(8),
        WPA_WPA2_PERSONAL(12),
        WPA_ENTERPRISE(20),
        WPA2_ENTERPRISE(24),
        WPA_WPA2_ENTERPRISE(28),
        WPA3_PERSONAL(32),
        WPA2_WPA3_PERSONAL(40);
        
        public static final int OPEN_VALUE = 1;
        public static final int UNKNOWN_SECURITY_MODE_VALUE = 0;
        public static final int WEP_128_VALUE = 3;
        public static final int WEP_64_VALUE = 2;
        public static final int WPA2_ENTERPRISE_VALUE = 24;
        public static final int WPA2_PERSONAL_VALUE = 8;
        public static final int WPA2_WPA3_PERSONAL_VALUE = 40;
        public static final int WPA3_PERSONAL_VALUE = 32;
        public static final int WPA_ENTERPRISE_VALUE = 20;
        public static final int WPA_PERSONAL_VALUE = 4;
        public static final int WPA_WPA2_ENTERPRISE_VALUE = 28;
        public static final int WPA_WPA2_PERSONAL_VALUE = 12;
        private static final Internal.EnumLiteMap<WifiSecurityMode> internalValueMap = new Internal.EnumLiteMap<WifiSecurityMode>() {
            @Override
            public WifiSecurityMode findValueByNumber(int number) {
                return WifiSecurityMode.forNumber(number);
            }
        };
        private final int value;

        private WifiSecurityMode(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        @Deprecated
        public static WifiSecurityMode valueOf(int value) {
            return forNumber(value);
        }

        public static WifiSecurityMode forNumber(int value) {
            if (value == 0) {
                return UNKNOWN_SECURITY_MODE;
            }
            if (value == 1) {
                return OPEN;
            }
            if (value == 2) {
                return WEP_64;
            }
            if (value == 3) {
                return WEP_128;
            }
            if (value == 4) {
                return WPA_PERSONAL;
            }
            if (value == 8) {
                return WPA2_PERSONAL;
            }
            if (value == 12) {
                return WPA_WPA2_PERSONAL;
            }
            if (value == 20) {
                return WPA_ENTERPRISE;
            }
            if (value == 24) {
                return WPA2_ENTERPRISE;
            }
            if (value == 28) {
                return WPA_WPA2_ENTERPRISE;
            }
            if (value == 32) {
                return WPA3_PERSONAL;
            }
            if (value != 40) {
                return null;
            }
            return WPA2_WPA3_PERSONAL;
        }

        public static Internal.EnumLiteMap<WifiSecurityMode> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return WifiSecurityModeVerifier.INSTANCE;
        }

        public static final class WifiSecurityModeVerifier implements Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE = new WifiSecurityModeVerifier();

            private WifiSecurityModeVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                return WifiSecurityMode.forNumber(number) != null;
            }
        }
    }

    public enum MessageStatus implements Internal.EnumLite {
        STATUS_UNSOLICITED_MESSAGE(1),
        STATUS_SUCCESS(0),
        STATUS_NO_COMPATIBLE_VERSION(-1),
        STATUS_WIFI_INACCESSIBLE_CHANNEL(-2),
        STATUS_WIFI_INCORRECT_CREDENTIALS(-3),
        STATUS_PROJECTION_ALREADY_STARTED(-4),
        STATUS_WIFI_DISABLED(-5),
        STATUS_WIFI_NOT_YET_STARTED(-6),
        STATUS_INVALID_HOST(-7),
        STATUS_NO_SUPPORTED_WIFI_CHANNELS(-8),
        STATUS_INSTRUCT_USER_TO_CHECK_THE_PHONE(-9),
        STATUS_PHONE_WIFI_DISABLED(-10),
        STATUS_WIFI_NETWORK_UNAVAILABLE(-11);
        
        public static final int STATUS_INSTRUCT_USER_TO_CHECK_THE_PHONE_VALUE = -9;
        public static final int STATUS_INVALID_HOST_VALUE = -7;
        public static final int STATUS_NO_COMPATIBLE_VERSION_VALUE = -1;
        public static final int STATUS_NO_SUPPORTED_WIFI_CHANNELS_VALUE = -8;
        public static final int STATUS_PHONE_WIFI_DISABLED_VALUE = -10;
        public static final int STATUS_PROJECTION_ALREADY_STARTED_VALUE = -4;
        public static final int STATUS_SUCCESS_VALUE = 0;
        public static final int STATUS_UNSOLICITED_MESSAGE_VALUE = 1;
        public static final int STATUS_WIFI_DISABLED_VALUE = -5;
        public static final int STATUS_WIFI_INACCESSIBLE_CHANNEL_VALUE = -2;
        public static final int STATUS_WIFI_INCORRECT_CREDENTIALS_VALUE = -3;
        public static final int STATUS_WIFI_NETWORK_UNAVAILABLE_VALUE = -11;
        public static final int STATUS_WIFI_NOT_YET_STARTED_VALUE = -6;
        private static final Internal.EnumLiteMap<MessageStatus> internalValueMap = new Internal.EnumLiteMap<MessageStatus>() {
            @Override
            public MessageStatus findValueByNumber(int number) {
                return MessageStatus.forNumber(number);
            }
        };
        private final int value;

        private MessageStatus(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        @Deprecated
        public static MessageStatus valueOf(int value) {
            return forNumber(value);
        }

        public static MessageStatus forNumber(int value) {
            switch (value) {
                case -11:
                    return STATUS_WIFI_NETWORK_UNAVAILABLE;
                case -10:
                    return STATUS_PHONE_WIFI_DISABLED;
                case -9:
                    return STATUS_INSTRUCT_USER_TO_CHECK_THE_PHONE;
                case -8:
                    return STATUS_NO_SUPPORTED_WIFI_CHANNELS;
                case -7:
                    return STATUS_INVALID_HOST;
                case -6:
                    return STATUS_WIFI_NOT_YET_STARTED;
                case -5:
                    return STATUS_WIFI_DISABLED;
                case -4:
                    return STATUS_PROJECTION_ALREADY_STARTED;
                case -3:
                    return STATUS_WIFI_INCORRECT_CREDENTIALS;
                case -2:
                    return STATUS_WIFI_INACCESSIBLE_CHANNEL;
                case -1:
                    return STATUS_NO_COMPATIBLE_VERSION;
                case 0:
                    return STATUS_SUCCESS;
                case 1:
                    return STATUS_UNSOLICITED_MESSAGE;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<MessageStatus> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return MessageStatusVerifier.INSTANCE;
        }

        public static final class MessageStatusVerifier implements Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE = new MessageStatusVerifier();

            private MessageStatusVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                return MessageStatus.forNumber(number) != null;
            }
        }
    }

    public enum WifiConstants implements Internal.EnumLite {
        PROTOCOL_MAJOR_VERSION(4),
        PROTOCOL_MINOR_VERSION(3);
        
        public static final int PROTOCOL_MAJOR_VERSION_VALUE = 4;
        public static final int PROTOCOL_MINOR_VERSION_VALUE = 3;
        private static final Internal.EnumLiteMap<WifiConstants> internalValueMap = new Internal.EnumLiteMap<WifiConstants>() {
            @Override
            public WifiConstants findValueByNumber(int number) {
                return WifiConstants.forNumber(number);
            }
        };
        private final int value;

        private WifiConstants(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        @Deprecated
        public static WifiConstants valueOf(int value) {
            return forNumber(value);
        }

        public static WifiConstants forNumber(int value) {
            if (value == 3) {
                return PROTOCOL_MINOR_VERSION;
            }
            if (value != 4) {
                return null;
            }
            return PROTOCOL_MAJOR_VERSION;
        }

        public static Internal.EnumLiteMap<WifiConstants> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return WifiConstantsVerifier.INSTANCE;
        }

        public static final class WifiConstantsVerifier implements Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE = new WifiConstantsVerifier();

            private WifiConstantsVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                return WifiConstants.forNumber(number) != null;
            }
        }
    }

    public enum ConnectionRejectionReason implements Internal.EnumLite {
        CONNECTION_REJECTION_REASON_UNKNOWN(0),
        CONNECTION_REJECTION_REASON_MOBILE_DEVICE_ID_NOT_FOUND(1);
        
        public static final int CONNECTION_REJECTION_REASON_MOBILE_DEVICE_ID_NOT_FOUND_VALUE = 1;
        public static final int CONNECTION_REJECTION_REASON_UNKNOWN_VALUE = 0;
        private static final Internal.EnumLiteMap<ConnectionRejectionReason> internalValueMap = new Internal.EnumLiteMap<ConnectionRejectionReason>() {
            @Override
            public ConnectionRejectionReason findValueByNumber(int number) {
                return ConnectionRejectionReason.forNumber(number);
            }
        };
        private final int value;

        private ConnectionRejectionReason(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        @Deprecated
        public static ConnectionRejectionReason valueOf(int value) {
            return forNumber(value);
        }

        public static ConnectionRejectionReason forNumber(int value) {
            if (value == 0) {
                return CONNECTION_REJECTION_REASON_UNKNOWN;
            }
            if (value != 1) {
                return null;
            }
            return CONNECTION_REJECTION_REASON_MOBILE_DEVICE_ID_NOT_FOUND;
        }

        public static Internal.EnumLiteMap<ConnectionRejectionReason> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return ConnectionRejectionReasonVerifier.INSTANCE;
        }

        public static final class ConnectionRejectionReasonVerifier implements Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE = new ConnectionRejectionReasonVerifier();

            private ConnectionRejectionReasonVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                return ConnectionRejectionReason.forNumber(number) != null;
            }
        }
    }

    public enum StartRequestReason implements Internal.EnumLite {
        USER_REQUEST(0),
        AUTO_LAUNCH(1),
        AUTOMATIC_RESTART(2);
        
        public static final int AUTOMATIC_RESTART_VALUE = 2;
        public static final int AUTO_LAUNCH_VALUE = 1;
        public static final int USER_REQUEST_VALUE = 0;
        private static final Internal.EnumLiteMap<StartRequestReason> internalValueMap = new Internal.EnumLiteMap<StartRequestReason>() {
            @Override
            public StartRequestReason findValueByNumber(int number) {
                return StartRequestReason.forNumber(number);
            }
        };
        private final int value;

        private StartRequestReason(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        @Deprecated
        public static StartRequestReason valueOf(int value) {
            return forNumber(value);
        }

        public static StartRequestReason forNumber(int value) {
            if (value == 0) {
                return USER_REQUEST;
            }
            if (value == 1) {
                return AUTO_LAUNCH;
            }
            if (value != 2) {
                return null;
            }
            return AUTOMATIC_RESTART;
        }

        public static Internal.EnumLiteMap<StartRequestReason> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return StartRequestReasonVerifier.INSTANCE;
        }

        public static final class StartRequestReasonVerifier implements Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE = new StartRequestReasonVerifier();

            private StartRequestReasonVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                return StartRequestReason.forNumber(number) != null;
            }
        }
    }
}
