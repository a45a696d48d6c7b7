/*
 * Single shared entry point for the lottery feature. It reads the configured lotteries from a
 * backend constant holding JSON, forwards ticket requests to the network adapter, and draws a
 * random ticket. getAllTickets caches the fetched list in allTickets, and getTicketsInfo only
 * searches that cache, so ticket lookups return nothing until a fetch has succeeded. The IDs of
 * extracted tickets are kept as a comma-separated string in shared preferences. addSelected and
 * removeSelected rewrite that string under the instance lock, and extractFromLottery checks it so
 * that it prefers tickets that have not been drawn yet.
 */
package com.meldazo.osteorheumatology.module_lottery;

import android.content.SharedPreferences;
import android.util.Log;

import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyConstants;
import com.meldazo.osteorheumatology.interfaces.CompletionListenerWithDataAndError;
import com.meldazo.osteorheumatology.module_lottery.Constants.MyLotteryConstants;
import com.meldazo.osteorheumatology.module_lottery.Data.MyLottery;
import com.meldazo.osteorheumatology.module_lottery.Data.MyLotteryTicket;
import com.meldazo.osteorheumatology.module_lottery.Network.MyLotteryNetworkManager;
import com.meldazo.osteorheumatology.mysystem.MySystem;
import com.meldazo.osteorheumatology.utils.MyUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyLotteryManager {

    //region SHARED
    private static MyLotteryManager instance = null;
    public static MyLotteryManager getInstance() {
        if (instance == null) {
            instance = new MyLotteryManager();
        }
        return instance;
    }
    private MyLotteryManager(){
    }
    //endregion



    //region LOTTERY
    //*****************************************************************************************************
    // LOTTERY
    //*****************************************************************************************************
    private MyLottery setFromDictionary(String key, Map<String, Object> dic){
        // Each field is read with "" as the fallback value passed to getMapString_NotEmpty.
        MyLottery ret = new MyLottery();
        ret.lotteryID = MyUtils.getMapString_NotEmpty(dic,MyLottery.SERVER_KEY_LOTTERY_ID,  "");
        ret.lotteryDescription = MyUtils.getMapString_NotEmpty(dic,MyLottery.SERVER_KEY_LOTTERY_DESCRIPTION,  "");
        ret.lotteryName = MyUtils.getMapString_NotEmpty(dic,MyLottery.SERVER_KEY_LOTTERY_NAME,  "");
        return ret;
    }

    /**
     * Returns null both when the constant is missing and when its value is null or empty, so
     * callers only need to test for null.
     */
    public static String getLotteryId(String backendConstantKey){
        MyConstants constantsBackedless = MyDataManager.getInstance().getConstants(backendConstantKey);
        if (constantsBackedless == null) {
            return null;
        }
        if (MyUtils.isStringEmptyOrNull(constantsBackedless.getValueString())) {
            return null;
        }
        return constantsBackedless.getValueString();
    }
    /**
     * Returns the lottery ID configured under LOTTERY_STAND_ID, or null when it is unset.
     */
    public String getStandAppLotteryID(){
        return getLotteryId(MyLotteryConstants.BACKEND_CONSTANTS_LOTTERY_STAND_ID);
    }

    /**
     * Each call re-parses the JSON constant through getAllLotteries and scans the result in order.
     * It returns the first lottery whose ID matches, or null when none matches.
     */
    public MyLottery getLottery(String lotteryId) {
        List<MyLottery> list = getAllLotteries();
        for (int i = 0; i < list.size(); i++) {
            MyLottery item = list.get(i);
            if (item.lotteryID.equals(lotteryId))
                return item;
        }
        return null;
    }

    public List<MyLottery> getAllLotteries(){

        // The constant must hold a JSON object whose values are objects, one per lottery. For
        // example, {"k":{"lotteryID":"7","name":"A"}} yields one MyLottery with ID "7" and name
        // "A"; the outer key "k" plays no part in the result.
        List<MyLottery> ret = new ArrayList<>();

        MyConstants backedlessConstants = MyDataManager.getInstance().getConstants(MyLotteryConstants.BACKEND_CONSTANTS_LOTTERY_JSON);
        // A missing or empty constant gives an empty list, never null.
        if (backedlessConstants == null || MyUtils.isStringEmptyOrNull(backedlessConstants.getValueString())) {
            return ret;
        } else {

            String jsonString = backedlessConstants.getValueString();
            try {

                JSONObject map = new JSONObject(jsonString);
                Map<String, Object> dic = MyUtils.jsonToMap(map);

                for (Map.Entry<String, Object> entry : dic.entrySet()) {
                    String itemKey = entry.getKey();
                    // The cast expects each value to be a nested map. Any other type throws, which
                    // the catch below handles, and ret keeps the lotteries added before the
                    // failure.
                    Map<String, Object> itemData = (Map<String, Object>) entry.getValue();
                    // Entries whose value is null are skipped instead of producing an empty
                    // lottery.
                    if (itemData == null) continue;
                    MyLottery item = setFromDictionary(itemKey, itemData);
                    ret.add(item);
                }
            } catch (Throwable t) {
                // Parse failures are only logged, so the caller gets a partial or empty list
                // instead of an exception.
                Log.e("NEL_CUORE_DI_SANTA", "Could not parse malformed JSON: \"" + jsonString + "\"");
            }
        }
        return ret;
    }
    //endregion


    //region NETWORK
    public void getMyTicket(final String lotteryID, final CompletionListenerWithDataAndError<MyLotteryTicket, String> completion){
        // getInstance runs first so that the static adapter is created before it is used. The
        // listener is then driven by the adapter.
        MyLotteryNetworkManager.getInstance().adapter.getMyTicket(lotteryID, completion);
    }
    public void sendMyTicket(final String lotteryID, final MyLotteryTicket ticket, final CompletionListenerWithDataAndError<MyLotteryTicket, String> completion){
       MyLotteryNetworkManager.getInstance().adapter.sendMyTicket(lotteryID,ticket,completion);
    }
    /**
     * The last ticket list fetched successfully by getAllTickets; it stays null until the first
     * success.
     */
    private List<MyLotteryTicket> allTickets;
    /**
     * On success the list is cached in allTickets before the caller is notified. On error the
     * caller receives an empty list instead of the adapter's null, and the cache keeps its
     * previous contents.
     */
    public void getAllTickets(final String lotteryID, final CompletionListenerWithDataAndError<List<MyLotteryTicket>, String> completion){
        MyLotteryNetworkManager.getInstance().adapter.getAllTickets(lotteryID, new CompletionListenerWithDataAndError<List<MyLotteryTicket>, String>() {
            @Override
            public void onDone(List<MyLotteryTicket> tickets) {
                allTickets = tickets;
                if (completion!= null) completion.onDone(tickets);
            }
            @Override
            public void onDoneWithError(List<MyLotteryTicket> tickets, String error) {
                if (completion!= null) completion.onDoneWithError(new ArrayList<MyLotteryTicket>(), error);
            }
        });
    }
    //endregion

    //region TICKET

        public List<MyLotteryTicket> getTicketsInfo(String lotteryID, List<String> ids) {

        // For each requested ID, in request order, adds the first cached ticket with that ID.
        // Unknown IDs are skipped and repeated IDs are added again. For example, ids [b, x, b]
        // against the cache [a, b] gives [b, b].
        List<MyLotteryTicket> ret = new ArrayList<>();

        // tickets are only known after getAllTickets has loaded them
        if (allTickets != null) {
            for (int i=0;i<ids.size();i++){
                String id = ids.get(i);
                for (int j=0; j< allTickets.size(); j++){
                    MyLotteryTicket ticket = allTickets.get(j);
                     if (id.equals(ticket.ticketID)){
                        ret.add(ticket);
                        break;
                     }
                }
            }
        }
        return ret;
    }

    /**
     * Fetches a fresh list through getAllTickets, which also refreshes allTickets, and reports one
     * random ticket. The pick is not recorded with addSelected.
     */
    public void extractFromLottery(String lotteryID, final CompletionListenerWithDataAndError<MyLotteryTicket, String> completion){
        getAllTickets(lotteryID, new CompletionListenerWithDataAndError<List<MyLotteryTicket>, String>() {
            @Override
            public void onDone(List<MyLotteryTicket> tickets) {
                if (completion == null){
                    return;
                }
                MyLotteryTicket ret = null;
                allTickets = tickets;
                // up to 100 random picks; the last pick is kept even if it was already extracted
                for (int i=0; i<100 && !tickets.isEmpty(); i++) {
                    // nextInt(size) yields an index from 0 to size-1, so every ticket in the list
                    // can be drawn.
                    SecureRandom r = new SecureRandom();
                    int nexIntIndex = r.nextInt(tickets.size());
                    MyLotteryTicket candidate = tickets.get(nexIntIndex);
                    ret = candidate;
                    if (isAlreadySelected(candidate.ticketID) == false) {
                        break;
                    }
                }
                // When the list is empty the loop never runs, so onDone receives null.
                if (completion!= null) completion.onDone(ret);
            }
            @Override
            public void onDoneWithError(List<MyLotteryTicket> tickets, String error) {
                // A failed fetch reports a null ticket together with the adapter's message.
                if (completion!= null) completion.onDoneWithError(null,error);
            }
        });
    }
    //endregion

    //region ALREADY EXTRACTED
    //*****************************************************************************************************
    // ALREADY EXTRACTED
    //*****************************************************************************************************
    public List<String> getAlreadySelectedTickets(){
        // When nothing is stored, splitting "" on commas in Java yields one empty element, so the
        // result is [""] rather than an empty list.
        String selected = getAlreadySelected();
        String[] idList = selected.split(",");

        List<String> ret = new ArrayList<>();
        for(int i=0;i<idList.length; i++){
            ret.add(idList[i]);
        }
        return ret;
    }
    private static final String KEY_ALREADY_EXTRACTED = "KEY_ALREADY_EXTRACTED";
    /**
     * Returns the comma-joined IDs of extracted tickets, or "" when nothing has been stored.
     */
    private String getAlreadySelected(){
        return MySystem.getSharedPreferences().getString(KEY_ALREADY_EXTRACTED,"");
    }
    /**
     * commit writes synchronously, so the next getAlreadySelected call sees the new value.
     */
    private void setAlreadySelected(String val){
        SharedPreferences.Editor editor = MySystem.getSharedPreferences().edit();
        editor.putString(KEY_ALREADY_EXTRACTED, val);
        editor.commit();
    }
    public boolean isAlreadySelected(String ticketID){
        String selected = getAlreadySelected();
        // This is a substring test on the joined string, so an ID also counts as selected when it
        // appears inside a longer stored ID. For example, "ab" matches the stored value "xab,c".
        return selected.contains(ticketID) == true;
    }
    public void addSelected(String ticketID){
        // The lock makes the read-modify-write of the stored string atomic with respect to
        // removeSelected on the same instance.
        synchronized (this) {
            if (isAlreadySelected(ticketID)) return;
            String selected = getAlreadySelected();
            // The first ID is stored on its own and later ones are appended after a comma. For
            // example, adding a and then b stores "a,b".
            if (MyUtils.isStringEmptyOrNull(selected))
                selected = ticketID;
            else
                selected = selected + "," + ticketID;
            setAlreadySelected(selected);
        }
    }
    public void removeSelected(String ticketID){
        synchronized (this) {
            // Returns early when the substring check finds no match, because there is nothing to
            // remove.
            if (isAlreadySelected(ticketID) == false) return;
            String ret = "";
            String selected = getAlreadySelected();
            // Rebuilds the string from every element that is not exactly equal to ticketID. For
            // example, removing b from "a,b,c" stores "a,c".
            String[] idList = selected.split(",");
            for(int i=0;i<idList.length; i++){
                String c = idList[i];
                if (c.equals(ticketID) == false){
                    // Checking whether ret is still empty keeps the first kept ID free of a
                    // leading comma.
                    if (MyUtils.isStringEmptyOrNull(ret))
                        ret = c;
                    else
                        ret = ret + "," + c;
                }
            }
            setAlreadySelected(ret);
        }
    }
    //endregion

}
