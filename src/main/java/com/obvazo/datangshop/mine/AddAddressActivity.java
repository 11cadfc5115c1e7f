/*
 * Collects a new delivery address from a form and posts it to the shop service. The user picks
 * province, city and county in a SelectAddressPw popup. Its callback stores those ids and names in
 * fields and fills tvAddr. The submit button checks, in order, the name, the phone, that a region
 * was picked and the detail text. It stops at the first failure with a toast. After a successful
 * post it returns result code 302 and finishes, so the caller can reload its list.
 */
package com.obvazo.datangshop.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.galdelin.base.network.ConsumerObserver;
import com.galdelin.base.network.ThreadTransformer;
import com.galdelin.base.network.retrofit.RetrofitService;
import com.galdelin.base.view.MediumBoldTextView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.obvazo.datangshop.R;
import com.obvazo.datangshop.api.ShopService;
import com.obvazo.datangshop.base.BaseActivity;
import com.obvazo.datangshop.view.SelectAddressPw;

import java.util.HashMap;

public class AddAddressActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.et_addr_detail)
    EditText etAddrDetail;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.sm_check)
    SwitchMaterial sm_check;

    /**
     * Set only by the popup callback and null until a region is picked, which the submit check on
     * pId depends on.
     */
    private String pId,pName,cId,cName,aId,aName;

    @BindView(R.id.tv_title)
    MediumBoldTextView tvTitle;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addaddress);
        ButterKnife.bind(this);
        tvTitle.setText("新增地址");
    }

    @OnClick({R.id.ib_back, R.id.tv_add_address, R.id.tv_addr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tv_add_address:
                // Each check returns early, so only the first failing field's toast appears; input
                // is trimmed, so text made only of spaces counts as empty.
                String name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)){
                    showToast("请填写姓名");
                    return;
                }
                String contact = etContact.getText().toString().trim();
                if (TextUtils.isEmpty(contact)){
                    showToast("请填写联系方式");
                    return;
                }
                // A non-empty contact must also match RegexUtils' simple mobile-number pattern
                // before the region is checked.
                if (!RegexUtils.isMobileSimple(contact)){
                    showToast("手机号码格式错误");
                    return;
                }
                // Only pId is tested because the popup callback assigns all six region fields
                // together, so cId and aId are set whenever pId is.
                if (TextUtils.isEmpty(pId)){
                    showToast("请选择省市区");
                    return;
                }
                String detail = etAddrDetail.getText().toString().trim();
                if (TextUtils.isEmpty(detail)){
                    showToast("请填写详细地址");
                    return;
                }
                HashMap<String,Object> maps = new HashMap<>();
                maps.put("address_name",name);
                maps.put("address_phone",contact);
                maps.put("address_details",detail);
                maps.put("province",pId);
                maps.put("city",cId);
                maps.put("county",aId);
                // The switch is sent as an int, 1 when checked and 0 otherwise; the token goes
                // both in the body map and as the call's first argument.
                maps.put("address_status",sm_check.isChecked()?1:0);
                maps.put("token",getToken());

                RetrofitService.getService(ShopService.class)
                        .addMyAddress(getToken(),maps)
                        .compose(new ThreadTransformer<>())
                        .subscribe(new ConsumerObserver<>(this, s -> {
                            // 302 is the value AddressActivity compares in onActivityResult before
                            // it reloads the address list.
                            setResult(302);
                            finish();
                        }, throwable -> {
                        }));

                break;
            case R.id.tv_addr:
                new SelectAddressPw(this)
                        .setResultListener(new SelectAddressPw.AddressResultListener() {
                            @Override
                            public void onResult(String provinceId, String provinceName, String cityId, String cityName, String countyId, String countyName) {
                                pId = provinceId;
                                pName = provinceName;
                                cId = cityId;
                                cName = cityName;
                                aId = countyId;
                                aName = countyName;
                                // Names are joined with single spaces, so province A, city B and
                                // county C show as "A B C".
                                tvAddr.setText(provinceName+" "+cityName+" "+countyName);
                            }
                        })
                        .show();

                break;
        }
    }
}
