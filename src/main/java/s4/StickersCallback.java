/*
 * Retrofit callback that refills a sticker list owned by the caller and then tells the
 * StickerAdapter over that same list to redraw. Because the caller passes in both the list and the
 * adapter, the sheet shows the new items without any further wiring.
 */
package s4;

import com.solletor.banner.model.GetStickersRes;
import com.solletor.banner.model.Sticker;
import com.solletor.banner.ui.activity.CustomBannerActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import v3.StickerAdapter;

/**
 * The sticker list from the server: fills the sticker sheet.
 */
public class StickersCallback implements Callback<GetStickersRes> {

    private final CustomBannerActivity activity;
    private final ArrayList<Sticker> stickers;
    private final StickerAdapter adapter;

    public StickersCallback(CustomBannerActivity activity, ArrayList<Sticker> stickers, StickerAdapter adapter) {
        this.activity = activity;
        this.stickers = stickers;
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Call<GetStickersRes> call, Response<GetStickersRes> response) {
        // All three checks must pass. A failed status, a missing body or a body without stickers
        // leaves the earlier list and the adapter as they were. Clearing before addAll makes a
        // repeated response replace the items rather than append to them.
        if (response.isSuccessful() && response.body() != null && response.body().getStickers() != null) {
            stickers.clear();
            stickers.addAll(response.body().getStickers());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Call<GetStickersRes> call, Throwable t) {
        // no stickers: the sheet stays empty
    }
}
