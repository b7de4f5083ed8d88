/*
 * Turns a byte array holding a marshalled EASTransferModel back into the NaviBaseModel it carries,
 * using a pooled Parcel that is always recycled. Null or empty input throws ProtoBufException,
 * while any failure during unmarshalling is printed and yields null.
 */
package navi.client;

import android.os.Parcel;

import com.jallatec.eas.framework.sdk.common.exception.ProtoBufException;
import com.jallatec.sdk.navi.model.base.EASTransferModel;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public final class ProtoModelParser {

    /**
     * 协议解析处理
     *
     * @param modelArray 字节数组
     * @return NaviBaseModel
     * @throws ProtoBufException 数据为空时
     */
    public static NaviBaseModel parseModel(byte[] modelArray) throws ProtoBufException {
        if (null == modelArray || modelArray.length <= 0) {//必要参数错误
            throw new ProtoBufException("数据为空！！！");
        }
        EASTransferModel transferModel = null;
        //解析创建Parcel
        Parcel parcel = Parcel.obtain();
        try {
            //使用数组填充这个Parcel
            parcel.unmarshall(modelArray, 0, modelArray.length);
            //将这个parcel的当前读写位置重置为第一个位置。当对parcel进行读写操作时，需要调用这个方法将读写位置定位到某个位置
            parcel.setDataPosition(0);
            // Reads with the CREATOR from position 0, so the bytes must follow the Parcel layout
            // EASTransferModel writes.
            transferModel = EASTransferModel.CREATOR.createFromParcel(parcel);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //恢复parcel到pool中
            parcel.recycle();
        }
        return transferModel == null ? null : transferModel.getNaviBaseModel();
    }

}
