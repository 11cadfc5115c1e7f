/*
 * A bottom-anchored popup lets the user pick a province, city and area from three cascading wheels
 * filled by network requests, then passes the chosen ids and names to a listener. show() displays
 * the popup and requests the top level. Each reply fills its wheel, selects the first entry and
 * starts the request for the next level, so a province load leads to a city load and then an area
 * load. Each level keeps a bean list for ids and a string list for its wheel adapter, and the two
 * must stay equal in length so wheel positions index the beans.
 */
package com.obvazo.datangshop.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.galdelin.base.network.ConsumerObserver;
import com.galdelin.base.network.ThreadTransformer;
import com.galdelin.base.network.retrofit.RetrofitService;
import com.galdelin.base.utils.ToastUtil;
import com.google.gson.internal.LinkedTreeMap;
import com.obvazo.datangshop.R;
import com.obvazo.datangshop.api.ShopService;
import com.obvazo.datangshop.base.BaseActivity;
import com.obvazo.datangshop.base.ConstantValue;
import com.obvazo.datangshop.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectAddressPw {

    private Context mContext;
    private PopupWindow addrPw;
    private TextView tvCancel, tvSure;
    private WheelView wvProvince, wvCity, wvArea;
    /**
     * Backing lists for the three wheel adapters. initPw replaces them before building the
     * adapters, and the load methods append to those same list objects, so new entries appear in
     * the wheels.
     */
    private List<String> pList = new ArrayList<>();
    private List<String> cList = new ArrayList<>();
    private List<String> aList = new ArrayList<>();
    private ArrayWheelAdapter<String> pAdapter, cAdapter, aAdapter;

    /**
     * Bean lists that run in parallel with pList, cList and aList: position i in a bean list
     * matches position i in the wheel.
     */
    private List<ProvinceBean> provinceList = new ArrayList<>();
    private List<ProvinceBean.CityBean> cityList = new ArrayList<>();
    private List<ProvinceBean.AreaBean> areaList = new ArrayList<>();

    public SelectAddressPw(Context context){
        mContext = context;
        initPw();
    }

    private void initPw(){
        addrPw = new PopupWindow();
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_addr_select,null);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvSure = view.findViewById(R.id.tv_sure);
        // The list is reassigned before the adapter wraps it, so the adapter and later adds share
        // one list.
        pList = new ArrayList<>();
        wvProvince = view.findViewById(R.id.wv_p);
        pAdapter = new ArrayWheelAdapter<>(pList);
        wvProvince.setAdapter(pAdapter);
        wvProvince.setCyclic(false);
        // Any change of province reloads the cities, and the city reply then reloads the areas.
        wvProvince.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateCityAndArea();
            }
        });
        cList = new ArrayList<>();
        wvCity = view.findViewById(R.id.wv_c);
        cAdapter = new ArrayWheelAdapter<>(cList);
        wvCity.setAdapter(cAdapter);
        wvCity.setCyclic(false);
        // A change of city reloads only the areas; the province wheel is left as it is.
        wvCity.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateArea();
            }
        });
        aList = new ArrayList<>();
        wvArea = view.findViewById(R.id.wv_a);
        aAdapter = new ArrayWheelAdapter<>(aList);
        wvArea.setAdapter(aAdapter);
        wvArea.setCyclic(false);
        // Cancel closes the popup without calling the listener.
        tvCancel.setOnClickListener(v -> {
            if (addrPw != null && addrPw.isShowing()){
                addrPw.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The wheel indices are used directly as list positions. Until all three lists
                // have loaded there is nothing to pick, so the tap is ignored.
                if (provinceList.isEmpty() || cityList.isEmpty() || areaList.isEmpty()) return;
                // The current positions of the three wheels index the bean lists directly.
                ProvinceBean provinceBean = provinceList.get(wvProvince.getCurrentItem());
                ProvinceBean.CityBean cb = cityList.get(wvCity.getCurrentItem());
                ProvinceBean.AreaBean ab = areaList.get(wvArea.getCurrentItem());
                // The listener is called without a null check, so setResultListener has to be
                // called before the user can confirm.
                aRListener.onResult(provinceBean.getAreaId(),provinceBean.getAreaName(),
                        cb.getAreaId(),cb.getAreaName(), ab.getAreaId(),ab.getAreaName());
                if (addrPw != null && addrPw.isShowing()){
                    addrPw.dismiss();
                }
            }
        });
        addrPw.setContentView(view);
        addrPw.setAnimationStyle(R.style.PopupWindow_anim_bottom2);
        // The popup fills the screen, so the translucent background set below covers everything
        // behind the picker.
        addrPw.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        addrPw.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        addrPw.setFocusable(true);
        // semi-transparent black backdrop
        ColorDrawable dw = new ColorDrawable(0x57000000);
        addrPw.setBackgroundDrawable(dw);
    }

    public void show(){
        // The popup is anchored to the activity's decor view, so it opens only when the context is
        // a BaseActivity; otherwise show() does nothing.
        if (addrPw!= null && mContext instanceof BaseActivity){
            addrPw.showAtLocation(((BaseActivity)mContext).getWindow().getDecorView(), Gravity.BOTTOM,0,0);
            // The popup is shown before data arrives, so the wheels start empty and the confirm
            // button does nothing until loading finishes.
            loadProvinceData("","");
        }
    }

    private AddressResultListener aRListener;

    public interface AddressResultListener{
        void onResult(String pId, String pName, String cId, String cName, String aId, String aName);
    }

    /**
     * Returns this so creation, listener and display can be chained, as in new
     * SelectAddressPw(ctx).setResultListener(l).show().
     */
    public SelectAddressPw setResultListener(AddressResultListener listener){
        this.aRListener = listener;
        return this;
    }

    /**
     * Province change resets both city lists before the request, so the city wheel and cityList
     * stay in step; a quick confirm tap in between is ignored.
     */
    private void updateCityAndArea(){
        if (provinceList.size()<=0){
            return;
        }
        cityList.clear();
        cList.clear();
        ProvinceBean pb = provinceList.get(wvProvince.getCurrentItem());
        loadCityData(pb.getAreaId(),pb.getAreaName());
    }

    /**
     * Clears both area lists before requesting the children of the current city, so a stale area
     * can't be paired with the new city.
     */
    private void updateArea(){
        if (cityList.size() <= 0){
            return;
        }
        areaList.clear();
        aList.clear();
        ProvinceBean.CityBean cb = cityList.get(wvCity.getCurrentItem());
        loadAreaData(cb.getAreaId(),cb.getAreaName());
    }

    /**
     * Requests the top level with the fixed parent id "1"; only the token and that id go to
     * getPCAData.
     */
    private void loadProvinceData(String parentId,String parentName){
        RetrofitService.getService(ShopService.class)
                .getPCAData(ConstantValue.getToken(mContext),"1")
                .compose(new ThreadTransformer())
                .subscribe(new ConsumerObserver(mContext, o -> {
                    if (o instanceof LinkedTreeMap){
                        // The reply maps each province's id to its name, in order.
                        for (Map.Entry<?, ?> entry : ((LinkedTreeMap<?, ?>) o).entrySet()) {
                            ProvinceBean bean = new ProvinceBean();
                            // String.valueOf turns whatever key and value types Gson produced into
                            // plain strings.
                            bean.setAreaId(String.valueOf(entry.getKey()));
                            bean.setAreaName(String.valueOf(entry.getValue()));
                            provinceList.add(bean);
                            // For example, a reply {"11":"A","12":"B"} gives provinceList two
                            // beans and pList ["A","B"], and the city request then uses parent id
                            // "11".
                            pList.add(bean.getAreaName());
                        }
                        // The wheel is set to position 0 first, because updateCityAndArea reads
                        // the wheel's current item to pick the parent for the city request.
                        wvProvince.setCurrentItem(0);
                        updateCityAndArea();
                    } else {
                        // A reply that is not a map adds nothing, so the lists stay empty and
                        // confirm keeps ignoring taps.
                        ToastUtil.showToast(mContext,"请求失败，请稍后重试");
                    }
                }, e -> {

                }));
    }

    private void loadCityData(String parentId,String parentName){
        RetrofitService.getService(ShopService.class)
                .getPCAData(ConstantValue.getToken(mContext),parentId)
                .compose(new ThreadTransformer())
                .subscribe(new ConsumerObserver(mContext, o -> {
                    if (o instanceof LinkedTreeMap){
                        for (Map.Entry<?, ?> entry : ((LinkedTreeMap<?, ?>) o).entrySet()) {
                            ProvinceBean.CityBean bean = new ProvinceBean.CityBean();
                            bean.setAreaId(String.valueOf(entry.getKey()));
                            bean.setAreaName(String.valueOf(entry.getValue()));
                            cityList.add(bean);
                            cList.add(bean.getAreaName());
                        }
                        // As with provinces, position 0 is selected before updateArea reads the
                        // city wheel to choose the parent for the area request.
                        wvCity.setCurrentItem(0);
                        updateArea();
                    } else {
                        ToastUtil.showToast(mContext,"请求失败，请稍后重试");
                    }
                }, e -> {

                }));
    }

    private void loadAreaData(String parentId,String parentName){
        RetrofitService.getService(ShopService.class)
                .getPCAData(ConstantValue.getToken(mContext),parentId)
                .compose(new ThreadTransformer())
                .subscribe(new ConsumerObserver(mContext, o -> {
                    // A reply that is not a map shows a toast and returns, leaving areaList empty,
                    // so confirm stays inert until a city is chosen again.
                    if (!(o instanceof LinkedTreeMap)){
                        ToastUtil.showToast(mContext,"请求失败，请稍后重试");
                        return;
                    }
                    for (Map.Entry<?, ?> entry : ((LinkedTreeMap<?, ?>) o).entrySet()) {
                        ProvinceBean.AreaBean bean = new ProvinceBean.AreaBean();
                        bean.setAreaId(String.valueOf(entry.getKey()));
                        bean.setAreaName(String.valueOf(entry.getValue()));
                        areaList.add(bean);
                        aList.add(bean.getAreaName());
                    }
                    // Areas are the last level, so no further load is chained after the first area
                    // is selected.
                    wvArea.setCurrentItem(0);
                }, e -> {

                }));
    }

}
