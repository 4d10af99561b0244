package app.callback;

import app.blob.BlobDownload;
import app.blob.BlobDownloader;
import app.blob.StorageInfo;
import app.bridge.BridgeJsonKt;
import app.bridge.BridgeRequest;
import app.common.BridgeHost;
import app.flow.Failure;
import app.flow.Success;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

/**
 * One callback class whose kind picks the branch (also written f1.ResultCallback and
 * results.ResultCallback):
 * 1 (BridgeHost, BridgeRequest): takes a Result and answers the page's call;
 * 2 (ResultCallback, TokenHandler): takes the notification permission grant (Boolean) and answers
 *   {"granted": ...} through the first callback;
 * 3 (BlobDownloader, BlobDownload): StorageInfo.fetch's answer once WRITE_EXTERNAL_STORAGE is
 *   granted (Boolean.TRUE): publishes the staged blob download to Downloads.
 */
public final class ResultCallback implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ResultCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        // The kind fixes the types of first and second; a mismatched pair fails with
        // ClassCastException.
        switch (this.kind) {
            case 1: {
                BridgeHost host = (BridgeHost) this.first;
                BridgeRequest request = (BridgeRequest) this.second;
                String json;
                // Any value that is not a Success is taken to be a Failure.
                if (value instanceof Success) {
                    Object data = ((Success) value).data;
                    // Only a Map becomes the answer's data; any other data goes out as none.
                    json = BridgeJsonKt.buildResponse(request.id, true, data instanceof Map ? (Map) data : null, null, 8);
                } else {
                    json = BridgeJsonKt.buildResponse(request.id, false, null, ((Failure) value).message, 4);
                }
                host.reply(request.id, json);
                break;
            }
            // A refusal is still a Success, with "granted" false; value must be a Boolean.
            case 2:
                ((ResultCallback) this.first).invoke(new Success(MapsKt.mapOf(new Pair("granted", (Boolean) value))));
                break;
            // Kind 3 ends here, and so does any kind other than 1 or 2.
            default:
                // The storage permission was granted: publish the staged copy to Downloads.
                StorageInfo.publish((BlobDownloader) this.first, (BlobDownload) this.second);
                break;
        }
        return Unit.INSTANCE;
    }
}
