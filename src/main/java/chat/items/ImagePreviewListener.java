package chat.items;

import com.bumptech.glide.Glide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.telsalin.sdk.R;

/**
 * 大图点击事件
 */
public class ImagePreviewListener implements View.OnClickListener {
    public final RightMessageHolder holder;
    public final String imageUrl;

    public ImagePreviewListener(RightMessageHolder holder, String imageUrl) {
        this.holder = holder;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {
//                            创建页面
        View dialogView = LayoutInflater.from(holder.context).inflate(R.layout.dialog_photo, null);
//                            创建对话框
        final AlertDialog dialog = new AlertDialog.Builder(holder.context).create();
//                            初始化控件
        ImageView largeImage = dialogView.findViewById(R.id.large_image);
//                            将地址添加进去
        Glide.with(holder.context).load(imageUrl).into(largeImage);
//                            将对话框设置成新页面
        dialog.setView(dialogView);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

//                            显示对话框
        dialog.show();

        largeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }
}
