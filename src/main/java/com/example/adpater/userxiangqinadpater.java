/*
 * Renders one row per customer record as a seven-stage progress track, with the intent text as a
 * title. Each stage has a dot and a date text, and stages one to six also have a bian image.
 * getView first resets every dot to huidian and every date to empty. Then only the branch whose
 * stage name equals getCustomProcess paints the stages reached so far. The list given to the
 * constructor is held by reference, not copied, so changes made by its owner appear once the list
 * view is refreshed.
 */
package com.example.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.tab.yixiangzhuangtaitab;
import com.selnetec.daren.R;

import java.util.ArrayList;

/**
 * Adapter over one caller-supplied list; rows reuse their views through the ViewHolder stored in
 * each row's tag.
 */
public class userxiangqinadpater extends BaseAdapter {
	private LayoutInflater mInflater;// 得到一个LayoutInfalter对象用来导入布局
	/** 上下文对象的引用 */
	private Context mContext;
	/**
	 * May be null, in which case getCount reports zero rows.
	 */
	private ArrayList<yixiangzhuangtaitab> mList;

	public userxiangqinadpater(Context mContext,
			ArrayList<yixiangzhuangtaitab> mList) {
		// 初始化布局填充器
		this.mInflater = LayoutInflater.from(mContext);
		// 初始化上下文
		this.mContext = mContext;
		// 初始化数据源
		this.mList = mList;
		System.out.println("查看状态------------------------>"+this.mList);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows instead of a NullPointerException.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public yixiangzhuangtaitab getItem(int position) {
		System.out.println("打印mlist的值-------------------->"+mList.get(position));
		// position must lie in 0..getCount()-1, or ArrayList throws.
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id follows the row position, not the record, so a record's id changes when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		yixiangzhuangtaitab bean = getItem(position);
		ViewHolder holder;
		// Inflated only when no recycled row is offered. All twenty-one views are cached here, so
		// later calls skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.activity_userxiangqin_shipei, null);

			holder.title = (TextView) convertView
					.findViewById(R.id.usxiangqin_textView_yixiang);
			holder.timeone = (TextView) convertView
					.findViewById(R.id.usxiangqin_textView_tuijian_time);
			holder.timetwo = (TextView) convertView
					.findViewById(R.id.usxiangqin_textView_daofang_time);
			holder.timethere = (TextView) convertView
					.findViewById(R.id.usxiangqin_textView_renchou_time);
			holder.timefour = (TextView) convertView
					.findViewById(R.id.usxiangqin_textView_rengou_time);
			holder.timefive = (TextView) convertView
					.findViewById(R.id.usxiangqin_textView_qianyue_time);
			holder.timesix = (TextView) convertView
					.findViewById(R.id.usxiangqin_textView_huikuan_time);
			holder.timeseven = (TextView) convertView
					.findViewById(R.id.usxiangqin_textView_jieyong_time);
			holder.imageone = (ImageView) convertView
					.findViewById(R.id.usxiangqin_imageView_tuijian);
			holder.imageonebian = (ImageView) convertView
					.findViewById(R.id.usxiangqin_imageView_tuijian_xian);
			holder.imagetwo = (ImageView) convertView
					.findViewById(R.id.usxiangqin_imageView_daofang);
			holder.imagetwobian = (ImageView) convertView
					.findViewById(R.id.usxiangqin_imageView_daofang_xian);
			holder.imagethere = (ImageView) convertView
					.findViewById(R.id.usxiangqin_imageView_renchou);
			holder.imagetherebian = (ImageView) convertView
					.findViewById(R.id.usxiangqin_imageView_renchou_xian);
			holder.imagefour = (ImageView) convertView
					.findViewById(R.id.usxiangqin_imageView_rengou);
			holder.imagefourbian = (ImageView) convertView
					.findViewById(R.id.usxiangqin_imageView_rengou_xian);
			holder.imagefive = (ImageView) convertView
					.findViewById(R.id.usxiangqin_imageView_qianyue);
			holder.imagefivebian = (ImageView) convertView
					.findViewById(R.id.usxiangqin_imageView_qianyue_xian);
			holder.imagesix = (ImageView) convertView
					.findViewById(R.id.usxiangqin_imageView_huikuan);
			holder.imagesixbian = (ImageView) convertView
					.findViewById(R.id.usxiangqin_imageView_huikuan_xian);
			holder.imageseven = (ImageView) convertView
					.findViewById(R.id.usxiangqin_imageView_jieyong);
			// 将holder存储到convertView
			convertView.setTag(holder);

		} else {
			// 取出Holder
			holder = (ViewHolder) convertView.getTag();

		}
		System.out.println("适配内容------------------------->"+bean.getCustomIntent());
		holder.title.setText(bean.getCustomIntent());
System.out.println("客户的进度------------------------->"+bean.getCustomProcess());
		// 复用的行先恢复未开始的样子：圆点和连线都是灰色，时间都为空
		for (ImageView image : new ImageView[] { holder.imageone, holder.imageonebian, holder.imagetwo, holder.imagetwobian,
				holder.imagethere, holder.imagetherebian, holder.imagefour, holder.imagefourbian, holder.imagefive,
				holder.imagefivebian, holder.imagesix, holder.imagesixbian, holder.imageseven }) {
			image.setImageResource(R.drawable.huidian);
		}
		for (TextView time : new TextView[] { holder.timeone, holder.timetwo, holder.timethere, holder.timefour,
				holder.timefive, holder.timesix, holder.timeseven }) {
			time.setText("");
		}
		// The branches below compare getCustomProcess exactly against the seven stage names, so it
		// must not be null. A value matching none of them leaves the dots grey and the times empty.
		// Each stage flag getter is also compared with "1", so it must be non-null when its branch
		// runs.
		if (bean.getCustomProcess().equals("推荐")) {
			// In the first stage, dot two becomes hongdian whatever the flag says.
			holder.imagetwo.setImageResource(R.drawable.hongdian);
			// Flag "1" marks stage one done, with dot one chengdian and its bian chengtiao.
			// Otherwise dot one stays huidian while dot two is already hongdian.
			if(bean.getCustomIntroduce().equals("1")){
				holder.imageone.setImageResource(R.drawable.chengdian);
				holder.imageonebian.setImageResource(R.drawable.chengtiao);
			}else{
				holder.imageone.setImageResource(R.drawable.huidian);
			}
			// A null date leaves the first date empty, the same as after the reset.
			if (bean.getCustomIntroduceDate() == null) {
				holder.timeone.setText("");
			} else {
				holder.timeone.setText(bean.getCustomIntroduceDate());
			}
			
		}
		// Second stage. The introduce date is always copied to the first date, and the arrive date
		// fills the second only when it is present.
		if (bean.getCustomProcess().equals("到访")) {
			if (bean.getCustomArriveDate() == null) {
				holder.timeone.setText(bean.getCustomIntroduceDate());
				holder.timetwo.setText("");
			} else {
				holder.timeone.setText(bean.getCustomIntroduceDate());
				holder.timetwo.setText( bean.getCustomArriveDate());
			}
			// Flag "1" makes dots one and two chengdian with chengtiao bians and dot three
			// hongdian. Otherwise only stage one is done and dot two is hongdian.
			if(bean.getCustomArrive().equals("1")){
				holder.imageone.setImageResource(R.drawable.chengdian);
				holder.imageonebian.setImageResource(R.drawable.chengtiao);
				holder.imagetwo.setImageResource(R.drawable.chengdian);
				holder.imagetwobian.setImageResource(R.drawable.chengtiao);
				holder.imagethere.setImageResource(R.drawable.hongdian);
			}else{
				holder.imageone.setImageResource(R.drawable.chengdian);
				holder.imageonebian.setImageResource(R.drawable.chengtiao);
				holder.imagetwo.setImageResource(R.drawable.hongdian);
			}
		
		}
		// Third stage, following the same pattern one step further. Dates one and two are copied,
		// and date three is filled only when getCustomPledgedChipsDate is present.
		if (bean.getCustomProcess().equals("认筹")) {
			if (bean.getCustomPledgedChipsDate() == null) {
				holder.timeone.setText(bean.getCustomIntroduceDate());
				holder.timetwo.setText( bean.getCustomArriveDate());
				holder.timethere.setText("");
			} else {
				holder.timeone.setText(bean.getCustomIntroduceDate());
				holder.timetwo.setText( bean.getCustomArriveDate());
				holder.timethere.setText(bean.getCustomPledgedChipsDate());
			}
			// Flag "1" paints stages one to three done and dot four hongdian. Otherwise stages one
			// and two are done and dot three is hongdian.
			if(bean.getCustomPledgedChips().equals("1")){
				holder.imageone.setImageResource(R.drawable.chengdian);
				holder.imageonebian.setImageResource(R.drawable.chengtiao);
				holder.imagetwo.setImageResource(R.drawable.chengdian);
				holder.imagetwobian.setImageResource(R.drawable.chengtiao);
				holder.imagethere.setImageResource(R.drawable.chengdian);
				holder.imagetherebian.setImageResource(R.drawable.chengtiao);
				holder.imagefour.setImageResource(R.drawable.hongdian);
			}else{
				holder.imageone.setImageResource(R.drawable.chengdian);
				holder.imageonebian.setImageResource(R.drawable.chengtiao);
				holder.imagetwo.setImageResource(R.drawable.chengdian);
				holder.imagetwobian.setImageResource(R.drawable.chengtiao);
				holder.imagethere.setImageResource(R.drawable.hongdian);
			}
			
		}
		// Fourth stage. Dates one to three are copied, and date four is filled only when
		// getCustomSubscribeDate is present.
		if (bean.getCustomProcess().equals("认购")) {
			if (bean.getCustomSubscribeDate() == null) {
				holder.timeone.setText(bean.getCustomIntroduceDate());
				holder.timetwo.setText(bean.getCustomArriveDate());
				holder.timethere.setText( bean.getCustomPledgedChipsDate());
				holder.timefour.setText("");
			} else {
				holder.timeone.setText(bean.getCustomIntroduceDate());
				holder.timetwo.setText(bean.getCustomArriveDate());
				holder.timethere.setText( bean.getCustomPledgedChipsDate());
				holder.timefour.setText(bean.getCustomSubscribeDate());
			}
			if(bean.getCustomSubscribe().equals("1")){
				holder.imageone.setImageResource(R.drawable.chengdian);
				holder.imageonebian.setImageResource(R.drawable.chengtiao);
				holder.imagetwo.setImageResource(R.drawable.chengdian);
				holder.imagetwobian.setImageResource(R.drawable.chengtiao);
				holder.imagethere.setImageResource(R.drawable.chengdian);
				holder.imagetherebian.setImageResource(R.drawable.chengtiao);
				holder.imagefour.setImageResource(R.drawable.chengdian);
				holder.imagefourbian.setImageResource(R.drawable.chengtiao);
				holder.imagefive.setImageResource(R.drawable.hongdian);
			}else{
				// Example: with getCustomSubscribe "0", dots one to three turn chengdian with
				// chengtiao bians and dot four turns hongdian. Dots five to seven keep huidian
				// from the reset.
				holder.imageone.setImageResource(R.drawable.chengdian);
				holder.imageonebian.setImageResource(R.drawable.chengtiao);
				holder.imagetwo.setImageResource(R.drawable.chengdian);
				holder.imagetwobian.setImageResource(R.drawable.chengtiao);
				holder.imagethere.setImageResource(R.drawable.chengdian);
				holder.imagetherebian.setImageResource(R.drawable.chengtiao);
				holder.imagefour.setImageResource(R.drawable.hongdian);
			}
		
		}
		// Fifth stage. Dates one to four are copied, and date five is filled only when
		// getCustomContractDate is present.
		if (bean.getCustomProcess().equals("签约")) {
			if (bean.getCustomContractDate() == null) {
				holder.timeone.setText(bean.getCustomIntroduceDate());
				holder.timetwo.setText(bean.getCustomArriveDate());
				holder.timethere.setText( bean.getCustomPledgedChipsDate());
				holder.timefour.setText( bean.getCustomSubscribeDate());
				holder.timefive.setText("");
			} else {
				holder.timeone.setText(bean.getCustomIntroduceDate());
				holder.timetwo.setText(bean.getCustomArriveDate());
				holder.timethere.setText( bean.getCustomPledgedChipsDate());
				holder.timefour.setText(bean.getCustomSubscribeDate());
				holder.timefive.setText(bean.getCustomContractDate());
			}
			// Flag "1" paints five stages done and dot six hongdian. Otherwise four stages are
			// done and dot five is hongdian.
			if(bean.getCustomContract().equals("1")){
				holder.imageone.setImageResource(R.drawable.chengdian);
				holder.imageonebian.setImageResource(R.drawable.chengtiao);
				holder.imagetwo.setImageResource(R.drawable.chengdian);
				holder.imagetwobian.setImageResource(R.drawable.chengtiao);
				holder.imagethere.setImageResource(R.drawable.chengdian);
				holder.imagetherebian.setImageResource(R.drawable.chengtiao);
				holder.imagefour.setImageResource(R.drawable.chengdian);
				holder.imagefourbian.setImageResource(R.drawable.chengtiao);
				holder.imagefive.setImageResource(R.drawable.chengdian);
				holder.imagefivebian.setImageResource(R.drawable.chengtiao);
				holder.imagesix.setImageResource(R.drawable.hongdian);
			}else{
				holder.imageone.setImageResource(R.drawable.chengdian);
				holder.imageonebian.setImageResource(R.drawable.chengtiao);
				holder.imagetwo.setImageResource(R.drawable.chengdian);
				holder.imagetwobian.setImageResource(R.drawable.chengtiao);
				holder.imagethere.setImageResource(R.drawable.chengdian);
				holder.imagetherebian.setImageResource(R.drawable.chengtiao);
				holder.imagefour.setImageResource(R.drawable.chengdian);
				holder.imagefourbian.setImageResource(R.drawable.chengtiao);
				holder.imagefive.setImageResource(R.drawable.hongdian);
			}
		
		}
		// Sixth stage. Dates one to five are copied, and date six is filled only when
		// getCustomPaymentDate is present.
		if (bean.getCustomProcess().equals("回款")) {
			if (bean.getCustomPaymentDate() == null) {
				holder.timeone.setText(bean.getCustomIntroduceDate());
				holder.timetwo.setText(bean.getCustomArriveDate());
				holder.timethere.setText( bean.getCustomPledgedChipsDate());
				holder.timefour.setText(bean.getCustomSubscribeDate());
				holder.timefive.setText(bean.getCustomContractDate());
				holder.timesix.setText("");
			} else {
				holder.timeone.setText(bean.getCustomIntroduceDate());
				holder.timetwo.setText(bean.getCustomArriveDate());
				holder.timethere.setText(bean.getCustomPledgedChipsDate());
				holder.timefour.setText(bean.getCustomSubscribeDate());
				holder.timefive.setText(bean.getCustomContractDate());
				holder.timesix.setText(bean.getCustomPaymentDate());
			}
			// This branch decides on getCustomPayment. When it is "1", stages up to 回款 are done
			// and dot seven is hongdian. Otherwise dot six is hongdian.
			if(bean.getCustomPayment().equals("1")){
				// All six bian images get chengtiao here, leaving dot seven as the only hongdian
				// one.
				holder.imageone.setImageResource(R.drawable.chengdian);
				holder.imageonebian.setImageResource(R.drawable.chengtiao);
				holder.imagetwo.setImageResource(R.drawable.chengdian);
				holder.imagetwobian.setImageResource(R.drawable.chengtiao);
				holder.imagethere.setImageResource(R.drawable.chengdian);
				holder.imagetherebian.setImageResource(R.drawable.chengtiao);
				holder.imagefour.setImageResource(R.drawable.chengdian);
				holder.imagefourbian.setImageResource(R.drawable.chengtiao);
				holder.imagefive.setImageResource(R.drawable.chengdian);
				holder.imagefivebian.setImageResource(R.drawable.chengtiao);
				holder.imagesix.setImageResource(R.drawable.chengdian);
				holder.imagesixbian.setImageResource(R.drawable.chengtiao);
				holder.imageseven.setImageResource(R.drawable.hongdian);
			}else{
				// The sixth bian image and dot seven keep huidian from the reset in this case.
				holder.imageone.setImageResource(R.drawable.chengdian);
				holder.imageonebian.setImageResource(R.drawable.chengtiao);
				holder.imagetwo.setImageResource(R.drawable.chengdian);
				holder.imagetwobian.setImageResource(R.drawable.chengtiao);
				holder.imagethere.setImageResource(R.drawable.chengdian);
				holder.imagetherebian.setImageResource(R.drawable.chengtiao);
				holder.imagefour.setImageResource(R.drawable.chengdian);
				holder.imagefourbian.setImageResource(R.drawable.chengtiao);
				holder.imagefive.setImageResource(R.drawable.chengdian);
				holder.imagefivebian.setImageResource(R.drawable.chengtiao);
				holder.imagesix.setImageResource(R.drawable.hongdian);
			}
			
		}
		// Last stage. All seven dates are shown, the seventh only when getPayCommissionDate is
		// present; the println only logs whether that date is null.
		if (bean.getCustomProcess().equals("结佣")) {
			System.out.println("打印信息----------------------------->"+(bean.getPayCommissionDate()==null));
			if (bean.getPayCommissionDate() == null) {
				holder.timeone.setText(bean.getCustomIntroduceDate());
				holder.timetwo.setText(bean.getCustomArriveDate());
				holder.timethere.setText( bean.getCustomPledgedChipsDate());
				holder.timefour.setText(bean.getCustomSubscribeDate());
				holder.timefive.setText(bean.getCustomContractDate());
				holder.timesix.setText(bean.getCustomPaymentDate());
				holder.timeseven.setText("");
			} else {
				holder.timeone.setText(bean.getCustomIntroduceDate());
				holder.timetwo.setText(bean.getCustomArriveDate());
				holder.timethere.setText( bean.getCustomPledgedChipsDate());
				holder.timefour.setText(bean.getCustomSubscribeDate());
				holder.timefive.setText(bean.getCustomContractDate());
				holder.timesix.setText(bean.getCustomPaymentDate());
				holder.timeseven.setText(bean.getPayCommissionDate());
			}
			// Flag "1" makes all seven dots chengdian and all six bians chengtiao, so no dot is
			// hongdian. Otherwise six stages are done and dot seven is hongdian.
			if(bean.getPayCommission().equals("1")){
				// imageseven has no bian image, so the done case sets only six chengtiao images.
				holder.imageseven.setImageResource(R.drawable.chengdian);
				holder.imageone.setImageResource(R.drawable.chengdian);
				holder.imageonebian.setImageResource(R.drawable.chengtiao);
				holder.imagetwo.setImageResource(R.drawable.chengdian);
				holder.imagetwobian.setImageResource(R.drawable.chengtiao);
				holder.imagethere.setImageResource(R.drawable.chengdian);
				holder.imagetherebian.setImageResource(R.drawable.chengtiao);
				holder.imagefour.setImageResource(R.drawable.chengdian);
				holder.imagefourbian.setImageResource(R.drawable.chengtiao);
				holder.imagefive.setImageResource(R.drawable.chengdian);
				holder.imagefivebian.setImageResource(R.drawable.chengtiao);
				holder.imagesix.setImageResource(R.drawable.chengdian);
				holder.imagesixbian.setImageResource(R.drawable.chengtiao);
			}else{
				holder.imageone.setImageResource(R.drawable.chengdian);
				holder.imageonebian.setImageResource(R.drawable.chengtiao);
				holder.imagetwo.setImageResource(R.drawable.chengdian);
				holder.imagetwobian.setImageResource(R.drawable.chengtiao);
				holder.imagethere.setImageResource(R.drawable.chengdian);
				holder.imagetherebian.setImageResource(R.drawable.chengtiao);
				holder.imagefour.setImageResource(R.drawable.chengdian);
				holder.imagefourbian.setImageResource(R.drawable.chengtiao);
				holder.imagefive.setImageResource(R.drawable.chengdian);
				holder.imagefivebian.setImageResource(R.drawable.chengtiao);
				holder.imagesix.setImageResource(R.drawable.chengdian);
				holder.imagesixbian.setImageResource(R.drawable.chengtiao);
				holder.imageseven.setImageResource(R.drawable.hongdian);
			}
			
		}
		// The same view is returned whether freshly inflated or recycled, now holding this
		// record's stages.
		return convertView;
	}

	/**
	 * Caches the row's views so findViewById runs only once per inflated row.
	 */
	private static class ViewHolder {

		TextView title;
		/**
		 * timeone to timeseven hold, in order, the introduce, arrive, pledged chips, subscribe,
		 * contract, payment and pay commission dates.
		 */
		TextView timeone, timetwo, timethere, timefour, timefive, timesix,
				timeseven;
		/**
		 * One dot per stage, in the same order as the dates.
		 */
		ImageView imageone, imagetwo, imagethere, imagefour, imagefive,
				imagesix, imageseven;

		/**
		 * Only six exist, one for each of dots one to six; dot seven has none.
		 */
		ImageView imageonebian, imagetwobian, imagetherebian, imagefourbian,
				imagefivebian, imagesixbian;
	} 
}
