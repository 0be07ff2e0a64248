/*
 * Base OkGo callback that shows a loading dialog as soon as it is built, then parses the response
 * through JsonConvert. It reads the target type from the subclass's generic argument. The dialog
 * is dismissed on both the success path and the error path, and network failures also show a
 * toast.
 */
package com.priralix.teacher.callback;

import android.content.Context;

import com.priralix.teacher.dialog.LoadingDialog;
import com.priralix.teacher.utils.Util;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Response;

public abstract class JsonCallback<T> extends AbsCallback<T> {

    private Context mContext;
    private LoadingDialog loadingDialog;

    /**
     * Building the callback shows the dialog, so the context must be able to host a dialog at that
     * moment.
     */
    public JsonCallback(Context context) {
        mContext = context;
        loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();
    }

    @Override
    public T convertSuccess(Response response) throws Exception {
        loadingDialog.dismiss();
        // This only works when the callback is a subclass with a concrete type argument. For
        // example, new JsonCallback<LzyResponse<User>>(ctx){...} yields params[0] =
        // LzyResponse<User>, which JsonConvert then splits apart.
        Type genType = getClass().getGenericSuperclass();
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        JsonConvert<T> convert = new JsonConvert();
        convert.setType(params[0]);
        T data = convert.convertSuccess(response);
        // The body is closed only after conversion has finished reading the stream.
        response.close();
        return data;
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        loadingDialog.dismiss();
        // SocketTimeoutException is a subclass of IOException, so it must be tested first or the
        // timeout toast would never show. Any other exception type gets no toast.
        if (e instanceof SocketTimeoutException) {
            //连接超时异常
            Util.showToast(mContext, "连接超时，请重试");
        } else if (e instanceof IOException) {
            //网络异常
            Util.showToast(mContext, "网络连接失败，请检查网络");
        }
    }
}
