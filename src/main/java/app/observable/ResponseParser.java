package app.observable;

import analytics.EventTarget;

import callbacks.Task;

import com.normeto.app.activity.IdleShoppingChatActivity;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.view.VipCenterTopView;

import containers.DefaultExtractor;

import events.ListenerList;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import ua.naiksoftware.stomp.dto.StompHeader;
import ua.naiksoftware.stomp.dto.StompMessage;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jobs.JobGate;

import com.google.android.exoplayer2.metadata.id3.Id3Decoder;

import com.google.android.exoplayer2.Player;
import player.PlayerNotifier;

import io.reactivex.Observable;

public final class ResponseParser implements Task, RequestUtil.ObservableProvider, ListenerList.Event, ExtractorsFactory,
        Id3Decoder.FramePredicate, Function, Action, PlayerNotifier.ListenerAction {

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
        int decoderFlags = Id3Decoder.flags;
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
            Pattern pattern = StompMessage.HEADER_PATTERN;
            if (!response.trim().isEmpty()) {
                Scanner scanner = new Scanner(new StringReader(response));
                scanner.useDelimiter("\\n");
                String statusLine = scanner.next();
                ArrayList headers = new ArrayList();
                while (true) {
                    Pattern headerPattern = StompMessage.HEADER_PATTERN;
                    if (!scanner.hasNext(headerPattern)) {
                        break;
                    }
                    Matcher matcher = headerPattern.matcher(scanner.next());
                    matcher.find();
                    headers.add(new StompHeader(matcher.group(1), matcher.group(2)));
                }
                scanner.skip("\n\n");
                scanner.useDelimiter("\u0000");
                if (scanner.hasNext()) {
                    body = scanner.next();
                } else {
                    body = null;
                }
                return new StompMessage(statusLine, body, headers);
            }
        }
        return new StompMessage("UNKNOWN", response, null);
    }

    @Override
    public void run() {
        int gateState = JobGate.state;
    }
}
