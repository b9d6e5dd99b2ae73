package app.observable;

import analytics.EventTarget;

import callbacks.Task;

import com.normeto.app.activity.IdleShoppingChatActivity;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.view.VipCenterTopView;

import containers.DefaultExtractor;

import events.ListenerList;

import extract.Extractor;
import extract.ExtractorFactory;

import functions.Action;
import functions.Function;

import http.Header;
import http.RawResponse;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jobs.JobGate;

import metadata.TagDecoder;

import player.Player;
import player.PlayerNotifier;

import reactive.Observable;

public final class ResponseParser implements Task, RequestUtil.ObservableProvider, ListenerList.Event, ExtractorFactory,
        TagDecoder.FramePredicate, Function, Action, PlayerNotifier.ListenerAction {

    public final int kind;

    public ResponseParser(int kind) {
        this.kind = kind;
    }

    @Override
    public Extractor[] createExtractors() {
        return new Extractor[]{new DefaultExtractor()};
    }

    @Override
    public void sendTo(Player.EventListener listener) {
        listener.onRepeatModeChanged(this.kind);
    }

    @Override
    public boolean evaluate(int first, int second, int third, int fourth, int fifth) {
        int decoderFlags = TagDecoder.flags;
        return false;
    }

    @Override
    public void invoke(Object listener) {
        ((EventTarget) listener).onUpdate();
    }

    @Override
    public Observable getObservable() {
        switch (this.kind) {
            case 1:
                return IdleShoppingChatActivity.createChatRequest();
            default:
                return VipCenterTopView.createVipRequest();
        }
    }

    // Parses a status line, the header lines that follow it and an optional body.
    @Override
    public Object apply(Object value) {
        String body;
        String response = (String) value;
        if (response != null) {
            Pattern pattern = RawResponse.HEADER_PATTERN;
            if (!response.trim().isEmpty()) {
                Scanner scanner = new Scanner(new StringReader(response));
                scanner.useDelimiter("\\n");
                String statusLine = scanner.next();
                ArrayList headers = new ArrayList();
                while (true) {
                    Pattern headerPattern = RawResponse.HEADER_PATTERN;
                    if (!scanner.hasNext(headerPattern)) {
                        break;
                    }
                    Matcher matcher = headerPattern.matcher(scanner.next());
                    matcher.find();
                    headers.add(new Header(matcher.group(1), matcher.group(2)));
                }
                scanner.skip("\n\n");
                scanner.useDelimiter("\u0000");
                if (scanner.hasNext()) {
                    body = scanner.next();
                } else {
                    body = null;
                }
                return new RawResponse(statusLine, body, headers);
            }
        }
        return new RawResponse("UNKNOWN", response, null);
    }

    @Override
    public void run() {
        int gateState = JobGate.state;
    }
}
